/*
 * Lets a type supply a Swing ImageIcon through one getter.
 */
package project.api.data;

import javax.swing.ImageIcon;

public interface IconProvider
{
    public ImageIcon getIcon();
}
