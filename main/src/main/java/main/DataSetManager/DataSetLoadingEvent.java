/*
 * Change event extended with a flag for whether loading is still in progress and an icon image
 * index.
 */
package main.DataSetManager;

public class DataSetLoadingEvent extends DataSetChangedEvent {

    protected boolean m_isLoading;
    /**
     * DataSet reads this index before advancing its counter, so successive events carry 0, 1, 2,
     * 0.
     */
    protected int m_imageNum;
    private static final long serialVersionUID = 1L;

    public DataSetLoadingEvent(Object source, int sourceId, int sourceTypeId, boolean isLoading, int imageNum) {
        super(source, sourceId, sourceTypeId);
        m_isLoading = isLoading;
        m_imageNum = imageNum;
    }

    public boolean getIsLoading() {
        return m_isLoading;
    }

    public int getImageNum() {
        return m_imageNum;
    }
}
