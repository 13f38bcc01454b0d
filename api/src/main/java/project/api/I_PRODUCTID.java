/*
 * Holds two 27-character product id strings in a native record and converts them to and from
 * ProductId.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.ProductId;

/**
 * Native structure I_PRODUCTID
 */

class I_PRODUCTID extends Structure {

  public AnsiString prodIdVal1 = new AnsiString(27);
  public AnsiString prodIdVal2 = new AnsiString(27);


  public I_PRODUCTID() {
    init(new Parameter[]{prodIdVal1, prodIdVal2}, (short) 1);
  }

  public I_PRODUCTID(I_PRODUCTID that) {
    this();
    this.initFrom(that);
  }
  public I_PRODUCTID(ProductId prodId){
    // Registers both members first, then writes the first and second ids. The member order is the
    // native layout.
    init(new Parameter[]{prodIdVal1, prodIdVal2}, (short) 1);
    prodIdVal1.setValue(prodId.getProductId1());
    prodIdVal2.setValue(prodId.getProductId2());
  }

  @Override
  public Object clone() {
    I_PRODUCTID clone = new I_PRODUCTID();
    clone.initFrom(this);
    return clone;
  }

  /**
   * Reads each string back from its buffer into a new ProductId.
   */
  public ProductId toObject(){
    ProductId prodId = new ProductId();
    prodId.setProductId1(prodIdVal1.getValue());
    prodId.setProductId2(prodIdVal2.getValue());
    return prodId;
  }

}
