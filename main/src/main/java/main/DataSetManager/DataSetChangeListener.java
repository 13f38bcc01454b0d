/*
 * Callback that DataSet invokes on each registered listener whenever it fires a data change.
 */
package main.DataSetManager;

import java.util.EventListener;

public interface DataSetChangeListener extends EventListener {

    public void dataSetChanged(DataSetChangedEvent e);
}
