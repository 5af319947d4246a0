package org.telvovia.commons.eswing;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Telvovia Enhanced JProgressBar - With added state for better management and unsynchronized indeterminacy
 */
public class EProgressBar extends JProgressBar implements ESwingComponent{
	
	private Thread extendIndeterminateThread=null;
	
	private class IndeterminateThread implements Runnable{
		public void run(){
			// The loop ends only when extendIndeterminate becomes false; an interrupt is printed
			// and the loop continues.
			while(extendIndeterminate){
				try{
					// Advances in steps of 10 on the 0..100 scale and passes backup=false so the
					// change reaches the bar itself. Example: 90 becomes 100, is shown, then
					// resets to 0.
					setValue(extendIndeterminateCount+=10,false);
					if(extendIndeterminateCount>=100)
						extendIndeterminateCount=0;
					Thread.sleep(100);
				}catch(InterruptedException ie){
					ie.printStackTrace();
				}
			}
		}
	}
	
	private boolean extendIndeterminate=false;
	private int extendIndeterminateCount=0;
	
	private int extendIndeterminateBackupMaximum=0;
	private int extendIndeterminateBackupMinimum=0;
	private int extendIndeterminateBackupValue=0;
	
	public void dressup(){
		/*Dynamic layout*/
		this.getToolkit().setDynamicLayout(true);
		
		/*Double buffering*/
		this.setDoubleBuffered(true);
	}
	
	public EProgressBar(){
		super();
		this.dressup();
	}

	public EProgressBar(BoundedRangeModel newModel) {
		super(newModel);
		this.dressup();
	}

	public EProgressBar(int orientation, int min, int max) {
		super(orientation, min, max);
		this.dressup();
	}

	public EProgressBar(int min, int max) {
		super(min, max);
		this.dressup();
	}

	public EProgressBar(int orientation) {
		super(orientation);
		this.dressup();
	}
	
	public void setExtendIndeterminate(boolean extendIndeterminate){
		if(this.extendIndeterminate!=extendIndeterminate){
			this.extendIndeterminate=extendIndeterminate;
			extendIndeterminateCount=0;
			// On entry the real range and value are saved and the bar is moved to a 0..100 scale.
			// The getters read the saved fields here, so the values copied are the real ones.
			if(extendIndeterminate){
				extendIndeterminateBackupMaximum=this.getMaximum();
				extendIndeterminateBackupMinimum=this.getMinimum();
				extendIndeterminateBackupValue=this.getValue();
				this.setMaximum(100);
				this.setMinimum(0);
				this.setValue(extendIndeterminateCount);
				// A new thread is started only when none is recorded. Leaving the mode clears the
				// reference but does not wait for the old thread to finish.
				if(extendIndeterminateThread==null){
					extendIndeterminateThread=new Thread(new IndeterminateThread());
					extendIndeterminateThread.start();
				}
			}else{
				// The saved values are written back after extendIndeterminate has been set to
				// false, so these setters reach the bar instead of the saved fields.
				this.setMaximum(extendIndeterminateBackupMaximum);
				this.setMinimum(extendIndeterminateBackupMinimum);
				this.setValue(extendIndeterminateBackupValue);
				extendIndeterminateBackupMaximum=0;
				extendIndeterminateBackupMinimum=0;
				extendIndeterminateBackupValue=0;
				extendIndeterminateThread=null;
			}
		}
	}
	
	private void setValue(int n,boolean backup){
		if(backup) extendIndeterminateBackupValue=n;
		else super.setValue(n);
	}
	
	/**
	 * While the mode is active, caller values go to the saved value and the bar keeps animating.
	 */
	public void setValue(int n){
		this.setValue(n,extendIndeterminate);
	}
	
	/**
	 * While the mode is active, getMaximum, getMinimum and getValue report the saved values, not
	 * the 0..100 animation scale.
	 */
	public int getMaximum(){
		if(extendIndeterminate) return extendIndeterminateBackupMaximum;
		return super.getMaximum();
	}
	
	public int getMinimum(){
		if(extendIndeterminate) return extendIndeterminateBackupMinimum;
		return super.getMinimum();
	}
	
	public int getValue(){
		if(extendIndeterminate) return extendIndeterminateBackupValue;
		return super.getValue();
	}
	
	public void setMaximum(int n){
		if(extendIndeterminate) extendIndeterminateBackupMaximum=n;
		else super.setMaximum(n);
	}
	
	public void setMinimum(int n){
		if(extendIndeterminate) extendIndeterminateBackupMinimum=n;
		else super.setMinimum(n);
	}
	
}
