/*
 * Runnable that calls bumpTime on the given UpdateProgressPanel each time it runs.
 */
package main.gui;

class BarUpdater implements Runnable
{
    private UpdateProgressPanel p;
    
    public BarUpdater(UpdateProgressPanel panel)
    {
        p = panel;
    }
    
    @Override
    public void run()
    {
        p.bumpTime();
    }
}
