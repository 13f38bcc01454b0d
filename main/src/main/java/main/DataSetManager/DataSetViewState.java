/*
 * Holds view state as three name lists (all sets, displayed sets, displayed series) plus a time
 * range, each list read back as a new array.
 */
package main.DataSetManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

public class DataSetViewState {
	private ArrayList<String> m_dataSetNames = new ArrayList<String>();
	private ArrayList<String> m_dataSetNamesActive = new ArrayList<String>();
	private ArrayList<String> m_displayedSeries = new ArrayList<String>();
	/**
	 * Both times stay 0.0 until SetTimeRange replaces them.
	 */
	private Double m_startTime = 0.0;
	private Double m_endTime = 0.0;	

	//sets and gets for everything
	public String[] GetDataSetNames(){
		return m_dataSetNames.toArray(new String[m_dataSetNames.size()]);
	}
	
	
	/**
	 * Appends each element's toString(), so a second call adds to the list rather than replacing
	 * it; order follows the set's iterator.
	 */
	public void SetDataSetNames(Set names){
		Iterator i = names.iterator();
		while(i.hasNext()){
			m_dataSetNames.add(i.next().toString());
		}
	}

	public String[] GetDisplayedSetNames(){
		return m_dataSetNamesActive.toArray(new String[m_dataSetNamesActive.size()]);
	}
	
	
	public void SetDisplayedSetNames(Set names){
		for(Object name : names){
			m_dataSetNamesActive.add(name.toString());
		}
	}

	public String[] GetDisplayedSeries(){
		return m_displayedSeries.toArray(new String[m_displayedSeries.size()]);
	}
	
	
	public void SetDisplayedSeries(String[] names){
		// Also appends, keeping duplicates and array order.
		m_displayedSeries.addAll(Arrays.asList(names));
	}

	public Double GetStartTime(){
		return m_startTime;
	}
	
	public Double GetEndTime(){
		return m_endTime;
	}
	
	
	/**
	 * Both values are stored as given, null included.
	 */
	public void SetTimeRange(Double start, Double end){
		m_startTime = start;
		m_endTime = end;
	}
}
