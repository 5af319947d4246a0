/*
 * Prints a banner to standard output, then shows an empty 320 by 240 Swing window placed at screen
 * position 10,10.
 */
package org.telvovia.launcher.test;

import javax.swing.JFrame;

public class LauncherSample {
    public static void main(String[] args) {
        System.out.println("Launcher Sample");
        JFrame frame = new JFrame();
        frame.setTitle("Launcher Sample");
        frame.setSize(320, 240);
        frame.setLocation(10, 10);
        // Closing the window ends the JVM; Swing's default only hides the frame, which would leave
        // the process running.
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
