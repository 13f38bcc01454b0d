/*
 * Event that carries the firing DataSet as its source, plus that dataset's source id and source
 * type id, both readable through getters.
 */
package main.DataSetManager;

import java.util.EventObject;

public class DataSetChangedEvent extends EventObject {

    protected int m_sourceId;
    /**
     * DataSet fills this from its final m_sourceTypeId field.
     */
    protected int m_sourceTypeId;
    private static final long serialVersionUID = 1L;

    public DataSetChangedEvent(Object source, int sourceId, int sourceTypeId) {
        super(source);
        m_sourceId = sourceId;
        m_sourceTypeId = sourceTypeId;
    }

    public int getSourceId() {
        return m_sourceId;
    }

    public int getSourceTypeId() {
        return m_sourceTypeId;
    }
}
