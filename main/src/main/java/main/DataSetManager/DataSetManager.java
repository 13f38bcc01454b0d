package main.DataSetManager;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import main.global.GlobalVar;

import project.api.data.Heading;

/**
 * This class manages and holds the data sets that the application uses to
 * provide charts and other information. It acts as a repository.
 */
public class DataSetManager {

    public enum DATASET_TYPES_T {

        Utilization("Utilization"),
        RealTime("RealTime");
        private final String value;

        DATASET_TYPES_T(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {

            return getValue();
        }
    }

    public DataSetManager(String[] refreshPeriods) {
        m_updatePeriods = refreshPeriods;
    }

    /**
     * Returns the data set for the given source id.
     *
     * @param sourceId
     * @return
     */
    public DataSet GetDataSet(int sourceId) {
        // An unknown id gives a null name and a null result. Stored datasets are cast to
        // DataSetUtilization, so any other subclass throws ClassCastException.
        String name = m_dataSetIds.get(sourceId);


        return (DataSetUtilization) m_dataSets.get(name);
    }

    /**
     * Returns the utilization dataset.
     *
     * @param subportName
     * @return
     */
    public DataSet GetDataSet(String subportName) {
        // Same cast rule: null for an unknown name, ClassCastException for another subclass.
        return (DataSetUtilization) m_dataSets.get(subportName);
    }

    /**
     * Returns the requested dataset, creating it if it does not exist. Only
     * utilization datasets are supported; any other type throws.
     *
     * @param subportName
     * @param heading
     * @param type
     * @return
     * @throws Exception
     */
    public DataSet GetDataSet(String subportName, Heading heading, DATASET_TYPES_T type) throws Exception {

        DataSetUtilization ds = null;
        switch (type) {
            case Utilization:

                // build the dataset.
                ds = (DataSetUtilization) m_dataSets.get(subportName);
                // An existing dataset is reused. Values reload, but its Usage count and its
                // running thread are kept.
                if (ds == null) {
                    ds = new DataSetUtilization(subportName, heading, GlobalVar.HistoricalStatsCalculationPeriods);
                }
                

                ds.SetRefreshRate(m_refreshRateMin);
                ds.LoadValues(false);

                // save this fella into our system.
                // add it and push it into a thread...
                m_dataSets.put(subportName, ds);

                // add this guy as well
                m_dataSetIds.put(heading.getSourceId(), subportName);

                // add this as a new usage. we have to dec and such this guy
                if (m_dataSetsRefs.get(subportName) == null) {
                    m_dataSetsRefs.put(subportName, new Usage());
                }

                Thread t = m_threads.get(subportName);
                if (t == null) {
                    t = new Thread(ds, subportName + " dataset");

                    m_threads.put(subportName, t);


                    // set the priority lower than the message handler...
                    // this will allow real time data points to be processed first.
                    t.setPriority(t.getPriority() - 2);

                    // start the thread...
                    t.start();
                }

                // the caller needs to increment the reference to this map in order to manager
                GlobalVar.DataSetManager.IncrementReference(ds.toString());

                return ds;
            default:
                throw new Exception("Invalid dataset type:" + type);
        }
    }

    /**
     * Defines how often the dataset is to refresh its data.
     *
     * @param minutes
     */
    public void SetRefreshRate(int minutes) {
        // Also stored so that datasets created later start with this rate.
        m_refreshRateMin = minutes;
        for (DataSet ds : m_dataSets.values()) {
            ds.SetRefreshRate(minutes);
        }
    }

    /**
     * Increments the reference count for this subport name. This will keep
     * this guy open and not close it.
     *
     * @param subPortName
     * @return
     */
    public boolean IncrementReference(String subPortName) {

        // see if we have it....
        Usage usage = m_dataSetsRefs.get(subPortName);

        // Names never created through GetDataSet have no Usage, and none is added here.
        if (usage == null) {
            System.err.println("IncCount: Unable to find usage information for " + subPortName);
            return false;
        }

        // else increment this guy and report the success.
        usage.IncrementCount();
        return true;
    }

    /**
     * Decrements the reference count for this subport name. When the
     * reference count is 0 the guy will be removed from the system.
     *
     * @param subPortName
     * @return
     */
    public boolean DecrementReference(String subPortName) {

        // milliseconds to wait for the thread to die
        final long TIME_FOR_THREAD_TO_DIE_MSEC = 12000;

        // see if we have it....
        Usage usage = m_dataSetsRefs.get(subPortName);
        DataSet ds = m_dataSets.get(subPortName);
        if (usage == null || ds == null) {
            return false;
        }

        // The count never goes below zero. From 1 it reaches 0 and the dataset is torn down below.
        usage.DecrementCount();

        // Teardown order: drop the id mapping, clear the run flag, interrupt, wait, then remove
        // the dataset and the thread. The Usage entry stays in m_dataSetsRefs at zero.
        if (usage.IsInUse() == false) {
            // remove this from the repository since it is no longer used...
            // close this guy down...

            // remove this ds from this id.
            m_dataSetIds.remove(ds.m_sourceId);
            // stop the dataset.
            ds.SetShouldProcess(false);

            // wait for it to die...
            Thread t = m_threads.get(subPortName);
            try {
                t.interrupt();
                // join returns after the timeout even if the thread is still alive, and the maps
                // are cleared either way.
                t.join(TIME_FOR_THREAD_TO_DIE_MSEC);
            } catch (InterruptedException ex) {
                Logger lgr = Logger.getLogger(DataSetManager.class.getName());
                lgr.log(Level.SEVERE, "Failed to kill stats retrieval for port " + subPortName + " error: " + ex.getMessage());
            }

            m_dataSets.remove(subPortName);
            m_threads.remove(subPortName);
        }

        // else decrement this guy and report the success.
        return true;
    }

    /**
     * Keeps track of this one.
     */
    protected class Usage {

        public Usage() {
        }

        public void IncrementCount() {
            m_count++;
        }

        public void DecrementCount() {
            if (m_count > 0) {
                m_count--;
            } else {
                m_count = 0;
            }
        }

        public boolean IsInUse() {
            if (m_count == 0) {
                return false;
            }

            return true;
        }
        private int m_count = 0;
    }
    protected Map<String, DataSet> m_dataSets = new HashMap<String,DataSet>();
    protected Map<String, Thread> m_threads = new HashMap<String, Thread>();
    /**
     * Maps a heading's source id to its subport name, which keys the other maps.
     */
    protected Map<Integer, String> m_dataSetIds = new HashMap<Integer, String>();
    protected Map<String, Usage> m_dataSetsRefs = new HashMap<String, Usage>();
    protected String[] m_updatePeriods = null;
    protected int m_refreshRateMin = 0;
}
