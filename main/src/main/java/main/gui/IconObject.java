/*
 * Pairs a display name and an icon with a sort rank, so that objects holding them can be ordered.
 * The rank is derived from the name in the constructor and again in setState. An empty name
 * instead takes its rank from the owning panel when that panel is a ConnectionTable. toString
 * returns the name, so anything that shows the object as text shows the name.
 */
package main.gui;

import javax.swing.ImageIcon;

public class IconObject {
  
  private String    name;
  private ImageIcon image;
  private int       sortOrder;
  private int       panelSortOrder;
  private FloatablePanel  panel;
  
  public IconObject   (String name, ImageIcon image, FloatablePanel  myPanel) {
    this.name = name;
    this.image = image;
    this.panel = myPanel;
    
    // Names not listed here keep the int default of 0, which matches setState's else branch.
    if(name.length() == 0)
      sortOrder = 3;
    else if (name.equals("A"))
      sortOrder = 1;
    else if (name.equals("B"))
      sortOrder = 2;
    else if (name.equals(" "))
      sortOrder = 3;
  }

  public void setState(String name, ImageIcon image) {
    this.name         = name;
    this.image        = image;
    
    if      (name.length() == 0)    sortOrder = 3;
    else if (name.equals("A"))      sortOrder = 1;
    else if (name.equals("B"))      sortOrder = 2;
    else if (name.equals(" "))      sortOrder = 3;
    else                            sortOrder = 0;
  }
  
  public void setImage(ImageIcon image){
    this.image        = image;
  }
  
  /**
   * For an empty name the cached panelSortOrder is returned; with a non-ConnectionTable panel it
   * stays 0. Otherwise "A" gives 1, "B" gives 2, " " gives 3 and "X" gives 0.
   */
  public int getSortOrder(){
    if (name.length() == 0){
      if(panel instanceof ConnectionTable)
        panelSortOrder = ((ConnectionTable)panel).sortOrder;
      return panelSortOrder;
    }
    else
      return sortOrder;
  }

  public ImageIcon getImage(){
    return image;
  }
  
  public String toString(){
    return this.name;
  }
  
}
