/*
 * Shows packet, bit and error statistics for a port in a three-row by four-column grid of labels
 * (current, average, total, peak). The constructor builds the labels first, then stores the
 * direction flag and source, then calls populate, which folds either the transmit or the receive
 * sample list into the BigInteger fields. populate then calls updatePanel, which writes those
 * fields into the labels and, on the transmit side, sets a tooltip from the newest sample. The
 * figures are computed once, at construction, from whatever samples the Port returns at that
 * moment.
 */
package main.gui;

import java.math.BigInteger;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import project.api.data.Port;
import project.api.data.Statistics;

/**
 * The label fields are filled by initComponents, and the BigInteger fields further down are filled
 * by populate; updatePanel is what connects the two.
 */
public class Statistics_Subpanel extends javax.swing.JPanel 
{
    private JLabel bits_average_lbl;
    private JLabel bits_current_lbl;
    private JLabel bits_peak_lbl;
    private JLabel bits_total_lbl;
    private JLabel errors_average_lbl;
    private JLabel errors_current_lbl;
    private JLabel errors_total_lbl;
    private JLabel jLabel2;
    private JLabel jLabel23;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JLabel packets_average_lbl;
    private JLabel packets_current_lbl;
    private JLabel packets_peak_lbl;
    private JLabel packets_total_lbl;
    /**
     * Only a Port yields samples; any other object, null included, leaves the sample list empty,
     * and every figure then shows zero.
     */
    private Object source;
    
    /**
     * initComponents must run before populate, because populate ends in updatePanel, which writes
     * into the labels. transmit and source are assigned before populate because it reads both of
     * them.
     */
    public Statistics_Subpanel(boolean transmit, Object source) {
        initComponents();
        this.transmit=transmit;
        this.source=source;
        populate();
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="creation">

        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jPanel1 = new JPanel();
        packets_current_lbl = new JLabel();
        packets_average_lbl = new JLabel();
        packets_total_lbl = new JLabel();
        packets_peak_lbl = new JLabel();
        bits_current_lbl = new JLabel();
        bits_average_lbl = new JLabel();
        bits_total_lbl = new JLabel();
        bits_peak_lbl = new JLabel();
        errors_current_lbl = new JLabel();
        errors_average_lbl = new JLabel();
        errors_total_lbl = new JLabel();
        jLabel23 = new JLabel();

        
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="properties">
        jLabel2.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel2.setText("Current");

        jLabel3.setText("Packets/sec");

        jLabel4.setText("Bytes/sec");

        jLabel5.setText("Errors/sec");

        jLabel6.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel6.setText("Average");

        jLabel7.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel7.setText("Total");

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Peak");

        // jPanel1 holds the twelve value cells; the row and column headings sit outside it, in
        // this panel's own layout.
        jPanel1.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        packets_current_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        // The placeholder texts given to the value cells are replaced by updatePanel before the
        // panel is returned from the constructor.
        packets_current_lbl.setText("jLabel10");

        packets_average_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        packets_average_lbl.setText("jLabel11");

        packets_total_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        packets_total_lbl.setText("jLabel12");

        packets_peak_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        packets_peak_lbl.setText("jLabel13");

        bits_current_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        bits_current_lbl.setText("jLabel15");

        bits_average_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        bits_average_lbl.setText("jLabel16");

        bits_total_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        bits_total_lbl.setText("jLabel17");

        bits_peak_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        bits_peak_lbl.setText("jLabel18");

        errors_current_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        errors_current_lbl.setText("jLabel20");

        errors_average_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        errors_average_lbl.setText("jLabel21");

        errors_total_lbl.setHorizontalAlignment(SwingConstants.RIGHT);
        errors_total_lbl.setText("jLabel22");

        jLabel23.setHorizontalAlignment(SwingConstants.RIGHT);
        // jLabel23 is the peak cell of the errors row; updatePanel writes errors_peak into it.
        jLabel23.setText("jLabel23");

        
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="layout">
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Four column groups, in the order current, average, total and peak, each stack the
        // packets, bits and errors cells, so each column in this layout matches one heading in the
        // outer layout.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(packets_current_lbl, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bits_current_lbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE)
                    .addComponent(errors_current_lbl, GroupLayout.DEFAULT_SIZE, 68, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(errors_average_lbl, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(packets_average_lbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                    .addComponent(bits_average_lbl, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(bits_total_lbl, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                    .addComponent(packets_total_lbl, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)
                    .addComponent(errors_total_lbl, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(packets_peak_lbl, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bits_peak_lbl, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel23, GroupLayout.PREFERRED_SIZE, 54, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The peak column is laid out as its own vertical sequence beside the other three. Its
        // rows line up with theirs only because both sequences use the same 7-pixel gap and then
        // the same related gap.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(packets_peak_lbl)
                    .addGap(7, 7, 7)
                    .addComponent(bits_peak_lbl)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jLabel23))
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(packets_current_lbl)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(packets_average_lbl)
                            .addComponent(packets_total_lbl)))
                    .addGap(7, 7, 7)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(bits_current_lbl)
                        .addComponent(bits_average_lbl)
                        .addComponent(bits_total_lbl))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(errors_current_lbl)
                        .addComponent(errors_total_lbl)
                        .addComponent(errors_average_lbl))))
        );

        
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="layout">
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Row headings sit in a trailing-aligned column to the left of the grid. The column
        // headings start 80 pixels in, and the fixed gaps between them place each heading roughly
        // above its column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3))
                .addGap(10, 10, 10)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createSequentialGroup()
                .addGap(80, 80, 80)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel6, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE)
                .addGap(26, 26, 26)
                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addComponent(jLabel8, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE))
        );
        // The column headings form one baseline row above the grid. The row headings start 6
        // pixels lower, so they sit next to the first value row and not next to the bevel border.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel6)
                    .addComponent(jLabel2)
                    .addComponent(jLabel8))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(6, 6, 6)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel5)))
                .addContainerGap(15, Short.MAX_VALUE))
        );

        
        // </editor-fold>

    }// </editor-fold>//GEN-END:initComponents

    
    /**
     * When true, populate reads getTxStatistics and updatePanel adds the tooltip; when false, it
     * reads getRxStatistics. The constructor always overwrites this initial value.
     */
    private boolean transmit=true;
    
    private BigInteger packets_current=new BigInteger("0");
    /**
     * Each average field holds a running sum while populate loops, and becomes a mean only after
     * the division that follows the loop.
     */
    private BigInteger packets_average=new BigInteger("0");
    private BigInteger packets_peak=new BigInteger("0");
    private BigInteger packets_total=new BigInteger("0");
    
    private BigInteger bits_average=new BigInteger("0");
    private BigInteger bits_current=new BigInteger("0");
    private BigInteger bits_peak=new BigInteger("0");
    private BigInteger bits_total=new BigInteger("0");
    
    private BigInteger errors_average=new BigInteger("0");
    private BigInteger errors_current=new BigInteger("0");
    private BigInteger errors_peak=new BigInteger("0");
    private BigInteger errors_total=new BigInteger("0");
    
    /**
     * populate walks every sample once, recomputing the current value and adding it to the average
     * sum and the total. None of the fields is reset first, so a second call would add onto the
     * previous sums and keep the old peaks.
     */
    private void populate(){
        ArrayList<Statistics> stats=new ArrayList<Statistics>();
        // For a source that is not a Port, stats stays the empty list created above; the loop does
        // not run and the averages are not divided.
        if(source instanceof Port){
             stats=transmit ? ((Port)source).getTxStatistics() : ((Port)source).getRxStatistics();
        }
        for(int i=0;i<stats.size();i++){
            // The current value is overwritten on each pass, so after the loop it holds the newest
            // sample only. For example, samples of 10, 20 and 25 packets leave current at 25,
            // total at 55 and peak at 25.
            packets_current=stats.get(i).getRx_broadcast_packets().add(stats.get(i).getRx_unicast_packets()).add(stats.get(i).getRx_multicast_packets());
            packets_average=packets_average.add(packets_current);
            // Here compareTo yields -1 only when the stored peak is strictly smaller, so a tie
            // keeps the existing peak. Because the peak starts at zero, it stays zero unless some
            // sample is greater than zero.
            if(packets_peak.compareTo(packets_current)==-1)
                packets_peak=packets_current;
            packets_total=packets_total.add(packets_current);
            
            
            // The three octet counters are summed and multiplied by 8 to give bits; for example,
            // 100, 20 and 5 octets make 125 octets, which is 1000 bits.
            bits_current=stats.get(i).getRx_broadcast_octets().add(stats.get(i).getRx_unicast_octets()).add(stats.get(i).getRx_multicast_octets()).multiply(new BigInteger("8"));
            bits_average=bits_average.add(bits_current);
            if(bits_peak.compareTo(bits_current)==-1)
                bits_peak=bits_current;
            bits_total=bits_total.add(bits_current);
            
            // The errors figure for a sample is the sum of its code, FCS and framing error
            // counters.
            errors_current=stats.get(i).getRx_code_errors().add(stats.get(i).getRx_fcs_packet_errors()).add(stats.get(i).getRx_framing_packet_errors());
            errors_average=errors_average.add(errors_current);
            if(errors_peak.compareTo(errors_current)==-1)
                errors_peak=errors_current;
            errors_total=errors_total.add(errors_current);
        } 
        // This guard prevents a BigInteger division by zero when there are no samples. divide
        // truncates, so a sum of 55 over 3 samples shows an average of 18.
        if(!stats.isEmpty()){
            packets_average=packets_average.divide(new BigInteger(""+stats.size()));
            bits_average=bits_average.divide(new BigInteger(""+stats.size()));
            errors_average=errors_average.divide(new BigInteger(""+stats.size()));
        }
        updatePanel();
    }
    /**
     * updatePanel fetches the sample list again only to reach the newest sample for the tooltip;
     * every displayed number comes from the fields populate computed.
     */
    private void updatePanel(){
        ArrayList<Statistics> stats=new ArrayList<Statistics>();
        if(source instanceof Port){
             stats=transmit ? ((Port)source).getTxStatistics() : ((Port)source).getRxStatistics();
        }
        packets_current_lbl.setText(packets_current.toString());
        // The tooltip comes from the most recent sample, so it is set only when at least one
        // sample exists. It is a transmit-side tooltip, so a receive panel has none.
        if(transmit && stats.size()>0){
            packets_current_lbl.setToolTipText(stats.get(stats.size()-1).getTxCurrentTotalTooltipText());
        }
        packets_average_lbl.setText(packets_average.toString());
        packets_peak_lbl.setText(packets_peak.toString());
        packets_total_lbl.setText(packets_total.toString());
        
        bits_average_lbl.setText(bits_average.toString());
        bits_current_lbl.setText(bits_current.toString());
        bits_peak_lbl.setText(bits_peak.toString());
        bits_total_lbl.setText(bits_total.toString());
        
        errors_average_lbl.setText(errors_average.toString());
        errors_current_lbl.setText(errors_current.toString());
        // The errors peak is written to jLabel23, which sits in the peak column of the errors row.
        jLabel23.setText(errors_peak.toString());
        errors_total_lbl.setText(errors_total.toString());
        
        // validate lays the panel out again, because the new label texts can change the preferred
        // widths of the cells.
        validate();
        
    }
    /**
     * This method reads getStatistics, not the Tx or Rx list. Its precondition is that source is a
     * Port whose list holds at least one sample.
     */
    private String getCurentPacketToolTip(){
        ArrayList<Statistics> stats=new ArrayList<Statistics>();
        if(source instanceof Port){
             stats=((Port)source).getStatistics();
        }
        // With an empty list this index is -1, and ArrayList.get throws IndexOutOfBoundsException.
        return stats.get(stats.size()-1).getTxCurrentTotalTooltipText();
                
    }
}
