package org.telvovia.commons.eswing;

import java.awt.EventQueue;

import javax.swing.BoundedRangeModel;
import javax.swing.JProgressBar;

import org.telvovia.commons.eswing.core.ESwingComponent;

/**
 * Extended ProgressBar class with bells and whistles.
 * Telvovia Enhanced JProgressBar - With added state for better management and unsynchronized indeterminacy
 * @see JProgressBar
 */

public class EProgressBar extends JProgressBar implements ESwingComponent {

    private volatile Thread extendIndeterminateThread=null;

    private class IndeterminateThread implements Runnable{
        public void run(){
            // The loop ends when extendIndeterminate becomes false or a later entry has started
            // another thread; an interrupt is printed and the loop continues.
            while(extendIndeterminate&&extendIndeterminateThread==Thread.currentThread()){
                try{
                    // Each step runs on the event thread, only while the mode is still on. It
                    // advances in steps of 10 on the 0..100 scale and passes backup=false so the
                    // change reaches the bar itself. Example: 90 becomes 100, is shown, then
                    // resets to 0.
                    EventQueue.invokeLater(new Runnable(){
                        public void run(){
                            if(extendIndeterminate){
                                setValue(extendIndeterminateCount+=10,false);
                                if(extendIndeterminateCount>=100)
                                    extendIndeterminateCount=0;
                            }
                        }
                    });
                    Thread.sleep(100);
                }catch(InterruptedException ie){
                    ie.printStackTrace();
                }
            }
        }
    }

    private volatile boolean extendIndeterminate=false;
    private int extendIndeterminateCount=0;

    private int extendIndeterminateBackupMaximum=0;
    private int extendIndeterminateBackupMinimum=0;
    private int extendIndeterminateBackupValue=0;

    /**
     * Applies the shared progress bar look.
     */
    public void dressup() {

        //turn on layout animation
        getToolkit().setDynamicLayout( true );

        //set double buffering on
        setDoubleBuffered( true );

    }

    /**
     * Create a EProgressBar object.
     */

    public EProgressBar() {
        super();

        // Called after super so the model and range are already set.
        dressup();
    }

    /**
     * Create a EProgressBar object with the specified model.
     * @param newModel model
     */

    public EProgressBar( BoundedRangeModel newModel ) {
        super( newModel );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified orientation, minimum and maximum.
     * @param orient orientation
     * @param min minimum
     * @param max maximum
     */

    public EProgressBar( int orient, int min, int max ) {
        // orient is JProgressBar.HORIZONTAL or VERTICAL. Super rejects other values.
        super( orient, min, max );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified minimum and maximum.
     * @param min minimum
     * @param max maximum
     */

    public EProgressBar( int min, int max ) {
        // min and max are passed to the default model. The initial value is min.
        super( min, max );

        dressup();
    }

    /**
     * Create a EProgressBar object with the specified orientation.
     * @param orient orientation
     */

    public EProgressBar( int orient ) {
        super( orient );

        dressup();
    }

    public void setExtendIndeterminate(boolean extendIndeterminate){
        if(this.extendIndeterminate!=extendIndeterminate){
            this.extendIndeterminate=extendIndeterminate;
            extendIndeterminateCount=0;
            // On entry the real range and value are saved and the bar is moved to a 0..100 scale.
            // The flag is already set, so the super getters and setters are used here to reach
            // the bar itself instead of the saved fields.
            if(extendIndeterminate){
                extendIndeterminateBackupMaximum=super.getMaximum();
                extendIndeterminateBackupMinimum=super.getMinimum();
                extendIndeterminateBackupValue=super.getValue();
                super.setMaximum(100);
                super.setMinimum(0);
                super.setValue(extendIndeterminateCount);
                // A new thread is started only when none is recorded. Leaving the mode clears the
                // reference but does not wait for the old thread, which ends at its next check.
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
