/*
 * Runs a blocking prompt loop on whichever thread calls run, turning each input line into a
 * property change event that listeners receive synchronously on that thread. Listeners should be
 * registered before the loop starts, because commands read earlier reach no one.
 */
package com.tormevel.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

/** Interactive command line: reads commands from the input and notifies listeners of the "currentCommand" property.
 *  "start" and "stop" are forwarded as they are; "exit" is forwarded as "stop" and ends the loop. **/



public class CLI implements Runnable{

    private Scanner in;
    private OutputStream out;
    /**
     * Fires its events with this CLI as their source.
     */
    private final PropertyChangeSupport PCS;  

    public CLI(InputStream in, OutputStream out){
        this.in = new Scanner(in);
        this.out = out;
        this.PCS = new PropertyChangeSupport(this);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        this.PCS.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        this.PCS.removePropertyChangeListener(pcl);
    }

    public void write(String string){
        try{
            // Encodes with the platform default charset; write failures are printed and swallowed.
            out.write(string.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void run(){

        while (true) {

            try{
                out.write("Please enter your command\n".getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Blocks until a full line arrives; if the input ends, this throws and run stops
            // without firing "stop".
            String currentCommand = in.nextLine();
            
            if(currentCommand.equals("start") || currentCommand.equals("stop")){

                // Passing null as the old value makes every repeat fire, so typing "start" twice
                // sends two events.
                this.PCS.firePropertyChange("currentCommand",null,currentCommand );

            }
            else if(currentCommand.equals("exit")){            

                this.PCS.firePropertyChange("currentCommand",null, "stop");
                return;

            }
            else{    
                // Goes to System.out, not to the given output stream.
                System.out.println("Non valid command");
            }
        }     
    }    
}
