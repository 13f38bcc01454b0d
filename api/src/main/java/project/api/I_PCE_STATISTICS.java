/*
 * Mirrors a native PCE statistics record as a JNIWrapper structure and converts it to and from the
 * PceStatistics data object. Each constructor registers the public member objects with init in one
 * fixed order, which sets the native memory layout, so reads and writes through those members act
 * on the structure's memory. The PceStatistics constructor copies each value in, including a
 * nested dedupe statistics structure, and toObject copies them back out, turning unsigned 64-bit
 * counters into BigInteger. Copy construction and clone both start from a freshly laid-out
 * instance and then copy memory with initFrom.
 */
package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.SingleFloat;
import com.jniwrapper.Structure;
import com.jniwrapper.UInt32;
import com.jniwrapper.UInt64;

import project.api.data.PceStatistics;

class I_PCE_STATISTICS extends Structure {
	public I_PCE_STATISTICS() {
		// Field initializers run before this body, so each array entry is an already built value
		// object; the order here must match the native record member for member, and the short 1
		// is passed as the structure's alignment.
		init(new Parameter[] {
			statistics_id,
	        statistics_type,
	        source_id,	
	        port_id,
	        source_type,
	        transmit,
	        ifc_and_speed,	        
	        
	        rx_dealloc_buf,		// type 0x00
	       	rx_discard_frame,	// type 0x01       
	        rx_enq_total, 		// type	0x02      
	        rx_frame, 			// type 0x03        	       
	       	rx_bad_frame,		// type 0x07 
	        rx_filter_frame,	// type 0x05
	        rx_large_frame,		// type 0x0A   	        	        	        
	        rx_out_of_buffers_discard,
	        rx_undersized_frame,// type 0x09
	        rx_L2_error_frame, //RX_COUNTRS_LINE_FRAMING_FRAME_TYPE 0x0B
	        rx_L3_error_frame,//IP frame error count, type 0x0C /* Total number of IP framing errors */
	        rx_L4_error_frame, //UDP/TCP checksum error count, type 0x0D /* Total number of UDP/TCP checksum errors */ 	        

			tx_dealloc_buf,
			tx_deq_confirm,
			tx_deq_from_default,
			tx_deq_total,
			tx_discard_frame,
			tx_enq_total,
			tx_frame,
			tx_length_err,
			tx_unsupported_format,
		   
			pce_frames_inspected,                                
			pce_duplicate_frames,                            
			pce_congestion_errors,  
			pce_dedupe_statistics,
			
			current_utilization,
			milliseconds_in_period,
		    number_threshold_alarms,       
			timestamp,
			valid,
			impairment_loss
		}, (short) 1);
	}
	
	public I_PCE_STATISTICS(I_PCE_STATISTICS another) {
		// Lays out the members first so initFrom has a matching structure to copy the other
		// instance's contents into.
		this();
		initFrom(another);
	}
	
	public I_PCE_STATISTICS(PceStatistics pceStatistics) {
		// Repeats the member list of the no-argument constructor instead of calling it, so any
		// change to the members or their order has to be made in both lists or the two
		// constructors describe different layouts.
		init(new Parameter[] {
			statistics_id,
	        statistics_type,
	        source_id,	
	        port_id,
	        source_type,
	        transmit,
	        ifc_and_speed,	        
	        
			rx_dealloc_buf,		// type 0x00
	       	rx_discard_frame,	// type 0x01       
	        rx_enq_total, 		// type	0x02      
	        rx_frame,        	// type 0x03        	       
	       	rx_bad_frame,		// type 0x07 
	        rx_filter_frame,	// type 0x05
	        rx_large_frame,		// type 0x0A   	        	        	        
	        rx_out_of_buffers_discard,
	        rx_undersized_frame,// type 0x09
	        rx_L2_error_frame, //RX_COUNTRS_LINE_FRAMING_FRAME_TYPE 0x0B
	        rx_L3_error_frame,//IP frame error count, type 0x0C /* Total number of IP framing errors */
	        rx_L4_error_frame, //UDP/TCP checksum error count, type 0x0D /* Total number of UDP/TCP checksum errors */ 	        

			tx_dealloc_buf,
			tx_deq_confirm,
			tx_deq_from_default,
			tx_deq_total,
			tx_discard_frame,
			tx_enq_total,
			tx_frame,
			tx_length_err,
			tx_unsupported_format,
		   
			pce_frames_inspected,                                
			pce_duplicate_frames,                            
			pce_congestion_errors,  
			pce_dedupe_statistics,
			
			current_utilization,
			milliseconds_in_period,
		    number_threshold_alarms,       
			timestamp,
			valid,
			impairment_loss
		}, (short) 1);
		
		this.statistics_id.setValue(pceStatistics.getStatisticsId());
		this.statistics_type.setValue(pceStatistics.getStatisticsType());
		this.source_id.setValue(pceStatistics.getSourceId());
		this.port_id.setValue(pceStatistics.getPortId());
		this.source_type.setValue(pceStatistics.getSourceType());
		// transmit is an IntBool, so the Java boolean goes through setBooleanValue rather than
		// setValue; valid is handled the same way further down.
		this.transmit.setBooleanValue(pceStatistics.isTransmit());
		this.ifc_and_speed.setValue(pceStatistics.getIfcAndSpeed());
		
		this.rx_dealloc_buf.setValue(pceStatistics.get_rx_dealloc_buf());
		this.rx_discard_frame.setValue(pceStatistics.get_rx_discard_frame());
		this.rx_enq_total.setValue(pceStatistics.get_rx_enq_total());
		
		this.rx_frame.setValue(pceStatistics.get_rx_frame());
		this.rx_bad_frame.setValue(pceStatistics.get_rx_bad_frame());
		this.rx_filter_frame.setValue(pceStatistics.get_rx_filter_frame());
		
		this.rx_large_frame.setValue(pceStatistics.get_rx_large_frame());
		this.rx_out_of_buffers_discard.setValue(pceStatistics.get_rx_out_of_buffers_discard());
		this.rx_undersized_frame.setValue(pceStatistics.get_rx_undersized_frame());
		
		this.rx_L2_error_frame.setValue(pceStatistics.get_rx_L2_error_frame());
		this.rx_L3_error_frame.setValue(pceStatistics.get_rx_L3_error_frame());
		this.rx_L4_error_frame.setValue(pceStatistics.get_rx_L4_error_frame());
		
		this.tx_dealloc_buf.setValue(pceStatistics.get_tx_dealloc_buf());
		this.tx_deq_confirm.setValue(pceStatistics.get_tx_deq_confirm());
		this.tx_deq_from_default.setValue(pceStatistics.get_tx_deq_from_default());
		
		this.tx_deq_total.setValue(pceStatistics.get_tx_deq_total());
		this.tx_discard_frame.setValue(pceStatistics.get_tx_discard_frame());
		this.tx_enq_total.setValue(pceStatistics.get_tx_enq_total());
		
		this.tx_frame.setValue(pceStatistics.get_tx_frame());
		this.tx_length_err.setValue(pceStatistics.get_tx_length_err());
		this.tx_unsupported_format.setValue(pceStatistics.get_tx_unsupported_format());
		
		this.pce_frames_inspected.setValue(pceStatistics.get_pce_frames_inspected());
		this.pce_duplicate_frames.setValue(pceStatistics.get_pce_duplicate_frames());
		this.pce_congestion_errors.setValue(pceStatistics.get_pce_congestion_errors());
		// The nested member is already part of the registered layout, so its contents are copied
		// in with initFrom from a temporary structure built from the data object; assigning a new
		// object to the field would leave the layout holding the old one.
		this.pce_dedupe_statistics.initFrom(new I_PCE_DEDUPE_STATISTICS(pceStatistics.get_pce_dedupe_statistics()));
		
		// The data object calls this value Rx_current_utilization while the structure member is
		// current_utilization; the two are paired here and in toObject.
		this.current_utilization.setValue(pceStatistics.getRx_current_utilization());
		
		this.milliseconds_in_period.setValue(pceStatistics.getMilliseconds_in_period());
		this.number_threshold_alarms.setValue(pceStatistics.getNumber_threshold_alarms());
		this.timestamp.setValue(pceStatistics.getTimestamp());
		this.valid.setBooleanValue(pceStatistics.isValid());
		this.impairment_loss.setValue(pceStatistics.get_impairment_loss());
	}
	
	@Override
    public Object clone() {
        // Going through the no-argument constructor gives the clone its own layout and memory
        // before initFrom copies this instance's contents.
        I_PCE_STATISTICS clone = new I_PCE_STATISTICS();
        clone.initFrom(this);
        return clone;
    }	
	
	/**
	 * Reads each member at the time of the call into a newly created PceStatistics, mirroring the
	 * assignments made by the PceStatistics constructor.
	 */
	public PceStatistics toObject() {
		PceStatistics pceStatistics = new PceStatistics();
		pceStatistics.setStatisticsId(statistics_id.getValue());
		pceStatistics.setStatisticsType(statistics_type.getValue());
		pceStatistics.setSourceId(source_id.getValue());
		pceStatistics.setPortId(port_id.getValue());
		pceStatistics.setSourceType(source_type.getValue());
		pceStatistics.setTransmit(transmit.getBooleanValue());
		pceStatistics.setIfcAndSpeed(ifc_and_speed.getValue());
		
		// Unsigned 64-bit counters go through toBigInteger because a value such as 2^63 is above
		// Long.MAX_VALUE and would turn negative in a Java long.
		pceStatistics.set_rx_dealloc_buf(rx_dealloc_buf.toBigInteger());
		pceStatistics.set_rx_discard_frame(rx_discard_frame.toBigInteger());
		pceStatistics.set_rx_enq_total(rx_enq_total.toBigInteger());
		pceStatistics.set_rx_frame(rx_frame.toBigInteger());
		pceStatistics.set_rx_bad_frame(rx_bad_frame.toBigInteger());
		pceStatistics.set_rx_filter_frame(rx_filter_frame.toBigInteger());
		
		pceStatistics.set_rx_large_frame(rx_large_frame.toBigInteger());
		pceStatistics.set_rx_out_of_buffers_discard(rx_out_of_buffers_discard.toBigInteger());
		pceStatistics.set_rx_undersized_frame(rx_undersized_frame.toBigInteger());
		
		pceStatistics.set_rx_L2_error_frame(rx_L2_error_frame.toBigInteger());
		pceStatistics.set_rx_L3_error_frame(rx_L3_error_frame.toBigInteger());
		pceStatistics.set_rx_L4_error_frame(rx_L4_error_frame.toBigInteger());
		
		pceStatistics.set_tx_dealloc_buf(tx_dealloc_buf.toBigInteger());
		pceStatistics.set_tx_deq_confirm(tx_deq_confirm.toBigInteger());
		pceStatistics.set_tx_deq_from_default(tx_deq_from_default.toBigInteger());
		
		pceStatistics.set_tx_deq_total(tx_deq_total.toBigInteger());
		pceStatistics.set_tx_discard_frame(tx_discard_frame.toBigInteger());
		pceStatistics.set_tx_enq_total(tx_enq_total.toBigInteger());
		
		pceStatistics.set_tx_frame(tx_frame.toBigInteger());
		pceStatistics.set_tx_length_err(tx_length_err.toBigInteger());
		pceStatistics.set_tx_unsupported_format(tx_unsupported_format.toBigInteger());
		
		pceStatistics.set_pce_frames_inspected(pce_frames_inspected.toBigInteger());
		pceStatistics.set_pce_duplicate_frames(pce_duplicate_frames.toBigInteger());
		pceStatistics.set_pce_congestion_errors(pce_congestion_errors.toBigInteger());
		// The nested structure converts itself with its own toObject, giving the data object's
		// dedupe statistics value.
		pceStatistics.set_pce_dedupe_statistics(pce_dedupe_statistics.toObject());
		
		// The cast narrows the value read from the 32-bit float member to the float the data
		// object's setter takes.
		pceStatistics.setRx_current_utilization((float)current_utilization.getValue());
		// milliseconds_in_period, number_threshold_alarms and timestamp are unsigned 64-bit
		// members too, so they are converted through BigInteger in the same way as the counters.
		pceStatistics.setMilliseconds_in_period(milliseconds_in_period.toBigInteger());
		pceStatistics.setNumber_threshold_alarms(number_threshold_alarms.toBigInteger());
		pceStatistics.setTimestamp(timestamp.toBigInteger());
		pceStatistics.setValid(valid.getBooleanValue());
		pceStatistics.set_impairment_loss(impairment_loss.toBigInteger());
		
		return pceStatistics;
	}
	
	/**
	 * Identity and source members lead the native record; each starts at zero until a constructor
	 * or caller sets it.
	 */
	public UInt32 statistics_id = new UInt32(0);
	public UInt32 statistics_type = new UInt32(0);
	public UInt32 source_id = new UInt32(0);//the PIM card ID
	public UInt32 port_id = new UInt32(0);//the channel ID in the card
	public UInt32 source_type = new UInt32(0);// PIM or card or port
	/**
	 * Held as a native integer; the constructor and toObject use setBooleanValue and
	 * getBooleanValue so callers deal in Java booleans.
	 */
	public IntBool transmit = new IntBool();
	public Int32 ifc_and_speed = new Int32(0);
	
	
	/**
	 * Receive-side counters, each an unsigned 64-bit value starting at zero and listed in the same
	 * order as in both init lists.
	 */
	public UInt64 rx_dealloc_buf = new UInt64(0); // type 0x00
	public UInt64 rx_discard_frame = new UInt64(0); // type 0x01       
	public UInt64 rx_enq_total = new UInt64(0); // type	0x02      
	public UInt64 rx_frame = new UInt64(0); // type 0x03        
	public UInt64 rx_bad_frame = new UInt64(0); // type 0x07 
	public UInt64 rx_filter_frame = new UInt64(0); // type 0x05
	public UInt64 rx_large_frame = new UInt64(0); // type 0x0A        
	public UInt64 rx_out_of_buffers_discard = new UInt64(0);
	public UInt64 rx_undersized_frame = new UInt64(0); // type 0x09
	public UInt64 rx_L2_error_frame = new UInt64(0); //RX_COUNTRS_LINE_FRAMING_FRAME_TYPE 0x0B
	public UInt64 rx_L3_error_frame = new UInt64(0); //IP frame error count, type 0x0C Total number of IP framing errors 
	public UInt64 rx_L4_error_frame = new UInt64(0); //UDP/TCP checksum error count, type 0x0D Total number of UDP/TCP checksum errors 	        

	/**
	 * Transmit-side counters, unsigned 64-bit and in the same order as they appear in the init
	 * lists.
	 */
	public UInt64 tx_dealloc_buf = new UInt64(0);
	public UInt64 tx_deq_confirm = new UInt64(0);
	public UInt64 tx_deq_from_default = new UInt64(0);
	public UInt64 tx_deq_total = new UInt64(0);
	public UInt64 tx_discard_frame = new UInt64(0);
	public UInt64 tx_enq_total = new UInt64(0); // Total number of frames enqueued for transmission onto this port (type 0x00)
	public UInt64 tx_frame = new UInt64(0);
	public UInt64 tx_length_err = new UInt64(0);
	public UInt64 tx_unsupported_format = new UInt64(0);
   
	public UInt64 pce_frames_inspected = new UInt64(0);                                
	public UInt64 pce_duplicate_frames = new UInt64(0);                            
	public UInt64 pce_congestion_errors = new UInt64(0);  
	/**
	 * Nested structure embedded in the record; the PceStatistics constructor updates it in place
	 * with initFrom instead of replacing it.
	 */
	I_PCE_DEDUPE_STATISTICS pce_dedupe_statistics = new I_PCE_DEDUPE_STATISTICS();  
	
	/**
	 * Single-precision float in the native record, starting at 0.
	 */
	public SingleFloat current_utilization = new SingleFloat(0);
	
	public UInt64 milliseconds_in_period = new UInt64(0);
    public UInt64 number_threshold_alarms = new UInt64(0); 
        
    public UInt64 timestamp = new UInt64(0);
	public IntBool valid = new IntBool();
	
	public UInt64 impairment_loss = new UInt64(0);
}
