/*
 * Renders a fixed-size utilization diagram onto a BufferedImage made from a blank background
 * image, then sets it as this label's icon. The constructor does all the work in one pass. It
 * prints centered counts in three columns of statistics and overlays the optional delay and probe
 * panels with highlighted boxes. It then draws one connector icon per bridge slot, in two stacked
 * groups of eight rows. The image and Graphics2D fields carry drawing state between the
 * constructor and the two box-filling helpers, which must run before the constructor disposes the
 * graphics context.
 */
package main.gui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import main.global.GlobalImages;
import main.global.GlobalUtil;

import project.api.data.Pim;
import project.api.data.Sb2BridgeStat;
import project.api.data.Sb2UtilizationStats;
import project.api.data.Switch;

public class Sb2UtilizationImage extends JLabel {

    public Sb2UtilizationImage(Pim pim, Switch sw, Sb2UtilizationStats utlStats) {

        // Field initializers, including showDelay = false, run before this constructor body, so
        // this assignment is the one that holds. This version comparison is the only thing that
        // turns the delay panel on.
        if (sw.getVersion() >= 67239936)
            showDelay = true;

        // image and g2 are fields rather than locals so that fillProbe and fillDelay can draw onto
        // the same surface as the constructor.
        image = GlobalUtil.toBufferedImage(GlobalImages.blank_util.getImage());
        g2 = image.createGraphics();
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER));
        g2.setColor(Color.black);

        TextLayout layout;
        int moveRight = 0;

        // The "##/##" string is only measured and never drawn; its width is the slot that every
        // value below is centered within.
        layout = new TextLayout("##/##", fontType, g2.getFontRenderContext());
        int width = (int) layout.getBounds().getWidth();

        layout = new TextLayout("" + utlStats.getBackplaneUsed10G_L1(), fontType, g2.getFontRenderContext());
        // The centering offset is half the leftover width, using integer division. For example, a
        // 30 px slot and 11 px of text give (30 - 11) / 2 = 9, so the text is drawn at x 274. Text
        // wider than the slot gives a negative offset and spills to the left.
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 43.0);

        layout = new TextLayout("" + utlStats.getBackplaneUsed40G_L1(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 63.0);

        // In the total, each 40G count weighs four times a 10G count. For example, 3 and 2 give 3
        // + 2 * 4 = 11, drawn as "11/72".
        layout = new TextLayout("" + (utlStats.getBackplaneUsed10G_L1() + (utlStats.getBackplaneUsed40G_L1() * 4)) + "/72", fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 83.0);

        layout = new TextLayout("" + (utlStats.getFrontUsed10G_L1() + (utlStats.getFrontUsed40G_L1() * 4)) + "/72", fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 390.0);

        layout = new TextLayout("" + utlStats.getFrontUsed10G_L1(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 410.0);

        layout = new TextLayout("" + utlStats.getFrontUsed40G_L1(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 265 + moveRight, (float) 430.0);

        // L1S starts here
        layout = new TextLayout("" + utlStats.getBackplaneUsed10G_L1S(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 43.0);

        layout = new TextLayout("" + utlStats.getBackplaneUsed40G_L1S(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 63.0);

        // This column uses the same four-to-one weighting, but against 24 instead of 72.
        layout = new TextLayout("" + (utlStats.getBackplaneUsed10G_L1S() + (utlStats.getBackplaneUsed40G_L1S() * 4)) + "/24", fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 83.0);

        layout = new TextLayout("" + (utlStats.getFrontUsed10G_L1S() + (utlStats.getFrontUsed40G_L1S() * 4)) + "/24", fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 390.0);

        layout = new TextLayout("" + utlStats.getFrontUsed10G_L1S(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 410.0);

        layout = new TextLayout("" + utlStats.getFrontUsed40G_L1S(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 653 + moveRight, (float) 430.0);
        // L1S ends here

        layout = new TextLayout("" + utlStats.getBridges10G(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 458 + moveRight, (float) 63.0);

        layout = new TextLayout("" + utlStats.getBridges40G(), fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 458 + moveRight, (float) 83.0);

        // The middle column at x 458 applies the same weighting to the bridge counts, shown
        // against 16.
        layout = new TextLayout("" + (utlStats.getBridges10G() + (utlStats.getBridges40G() * 4)) + "/16", fontType, g2.getFontRenderContext());
        moveRight = (width - (int) layout.getBounds().getWidth()) / 2;
        layout.draw(g2, 458 + moveRight, (float) 100.0);

        if (showDelay) {
            // macs is drawn after advmacs at the same point, so it is layered on top of it.
            g2.drawImage(GlobalImages.advmacs.getImage(), 570, 113, this);
            g2.drawImage(GlobalImages.macs.getImage(), 570, 113, this);
            g2.drawImage(GlobalImages.advlbl.getImage(), 760, 86, this);
            short[] inuse = utlStats.getDelayUsed();

            // getDelayUsed must return at least eight entries. Only a value of exactly 1 fills a
            // box; any other value leaves the row empty.
            for (int i = 0; i < 8; i++)
                if (inuse[i] == 1)
                    fillDelay(i);
        }

        if (showProbes) {
            g2.drawImage(GlobalImages.probemacs.getImage(), 570, 254, this);
            g2.drawImage(GlobalImages.macs.getImage(), 570, 254, this);

            // When the delay label already sits at y 86, the probe label moves down to y 114 so
            // the two labels stack instead of overlapping.
            if (!showDelay)
                g2.drawImage(GlobalImages.probelbl.getImage(), 759, 86, this);
            else
                g2.drawImage(GlobalImages.probelbl.getImage(), 759, 114, this);

            short[] inuse = utlStats.getProbeUsed();

            for (int i = 0; i < 8; i++)
                if (inuse[i] == 1)
                    fillProbe(i);
        }

        ArrayList<Sb2BridgeStat> bs = utlStats.getBridgeStats();

        // direction: 1 = both ways, 2 = left, 3 = right
        int y = 115;
        // Each slot row is 13 px tall. A 40G bridge covers four slots: y advances 52, and i += 3
        // plus the loop increment skips the next three entries. For example, a 40G bridge at index
        // 2 means index 6 is read next. A direction other than 1, 2 or 3 draws nothing but still
        // advances y.
        for (int i = 0; i < 8; i++) {
            if (!bs.get(i).isUsed()) {
                g2.drawImage(GlobalImages.connect_none.getImage(), 347, y, this);
                y += 13;
            }
            else {
                if (bs.get(i).is10G()) {
                    switch (bs.get(i).getDirection()) {
                        case 1:
                            g2.drawImage(GlobalImages.connect_10.getImage(), 347, y, this);
                            break;
                        case 2:
                            g2.drawImage(GlobalImages.connect_10L.getImage(), 347, y, this);
                            break;
                        case 3:
                            g2.drawImage(GlobalImages.connect_10R.getImage(), 347, y, this);
                            break;
                        default:
                            break;
                    }
                    y += 13;
                }
                else {
                    switch (bs.get(i).getDirection()) {
                        case 1:
                            g2.drawImage(GlobalImages.connect_40.getImage(), 347, y, this);
                            break;
                        case 2:
                            g2.drawImage(GlobalImages.connect_40L.getImage(), 347, y, this);
                            break;
                        case 3:
                            g2.drawImage(GlobalImages.connect_40R.getImage(), 347, y, this);
                            break;
                        default:
                            break;
                    }
                    y += 52;
                    i += 3;
                }
            }
        }

        // The second group starts lower, at y 258, and reads indices 8 to 15, so the bridge stats
        // list must hold at least 16 entries.
        y = 258;
        for (int i = 8; i < 16; i++) {

            // Slots at the high end of the list are drawn as probe slots when i > 15 -
            // pim.getUtlLane(). For example, a lane value of 4 makes indices 12 to 15 probe slots,
            // and a value of 0 or less makes none.
            if (showProbes && (i > 15 - pim.getUtlLane())) {
                // This branch reads the raw speed and used fields instead of is10G and isUsed. A
                // speed other than 0, 10 or 40 draws nothing and does not advance y, so every
                // later row shifts up by one slot.
                if (bs.get(i).speed == 0) {
                    g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y, this);
                    y += 13;
                }
                else if (bs.get(i).speed == 10) {
                    if (bs.get(i).used == 1)
                        g2.drawImage(GlobalImages.connect_10_probe.getImage(), 347, y, this);
                    else
                        g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y, this);
                    y += 13;
                }
                else
                    if (bs.get(i).speed == 40) {
                        if (bs.get(i).used == 1) {
                            g2.drawImage(GlobalImages.connect_40_probe.getImage(), 347, y, this);
                        }
                        else {
                            // An unused 40G probe block is shown as four empty probe icons, which
                            // fill the same 52 px that one 40G icon would cover.
                            g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y, this);
                            g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y + 13, this);
                            g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y + 26, this);
                            g2.drawImage(GlobalImages.connect_none_probe.getImage(), 347, y + 39, this);
                        }
                        y += 52;
                        i += 3;
                    }             
            }
            else {
                if (!bs.get(i).isUsed()) {
                    g2.drawImage(GlobalImages.connect_none.getImage(), 347, y, this);
                    y += 13;
                }
                else {
                    if (bs.get(i).is10G()) {
                        switch (bs.get(i).getDirection()) {
                            case 1:
                                g2.drawImage(GlobalImages.connect_10.getImage(), 347, y, this);
                                break;
                            case 2:
                                g2.drawImage(GlobalImages.connect_10L.getImage(), 347, y, this);
                                break;
                            case 3:
                                g2.drawImage(GlobalImages.connect_10R.getImage(), 347, y, this);
                                break;
                            default:
                                break;
                        }
                        y += 13;
                    }
                    else {
                        switch (bs.get(i).getDirection()) {
                            case 1:
                                g2.drawImage(GlobalImages.connect_40.getImage(), 347, y, this);
                                break;
                            case 2:
                                g2.drawImage(GlobalImages.connect_40L.getImage(), 347, y, this);
                                break;
                            case 3:
                                g2.drawImage(GlobalImages.connect_40R.getImage(), 347, y, this);
                                break;
                            default:
                                break;
                        }
                        y += 52;
                        i += 3;
                    }
                }
            }
        }

        // replace the label with the image we just created
        setIcon(new ImageIcon(image));
        // dispose of the graphics context when we are done with it.
        g2.dispose();
    }

    /**
     * Paints one probe box in the fixed column at x 573. index must be 0 to 7 to select a row from
     * yPos; any other value throws ArrayIndexOutOfBoundsException. The method leaves g2's color
     * set to probeColor.
     */
    public void fillProbe(int index) {
        // bar start is determined just by the probe ID
        final int[] yPos = {256, 269, 282, 296, 309, 322, 335, 348};

        g2.setColor(probeColor);
        g2.fillRect(573, yPos[index], 13, 10);
    }

    /**
     * Works like fillProbe, using delayColor. Its rows step exactly 13 px from 115, which lines
     * them up with the first bridge group's rows.
     */
    public void fillDelay(int index) {
        // bar start is determined just by the delay index
        final int[] yPos = {115, 128, 141, 154, 167, 180, 193, 206};

        g2.setColor(delayColor);
        g2.fillRect(573, yPos[index], 13, 10);
    }

    /**
     * showProbes starts true and no code in this class changes it, so the probe panel and the
     * probe-slot branch for bridges are always taken.
     */
    private boolean showProbes = true;
    private boolean showDelay = false;
    private final Color probeColor = new Color(202, 94, 169);
    private final Color delayColor = new Color(248, 250, 52);
    /**
     * Field initializers run before the constructor body, so this font is ready when the
     * constructor measures and draws its text.
     */
    private final Font fontType = new Font("Calibri", Font.PLAIN, 12);
    private BufferedImage image = null;
    private Graphics2D g2 = null;
}
