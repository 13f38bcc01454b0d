/*
 * Callback that DataSet invokes on each listener for every loading event.
 */
package main.DataSetManager;

public interface DataSetLoadingListener {

    public void dataSetLoading(DataSetLoadingEvent e);
}
