package project.api;

import com.jniwrapper.Int32;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.XSLCounts;

/**
 * This class indicates the structure of number of active and inactive XSL associations.
 */
class I_XSL_COUNTS
    extends Structure
{
    /**
     * Number of XSL associations on domain
     */
    public Int32 assocCount = new Int32(0);
    /**
     * Number of XSL Associations in use
     */
    public Int32 inUseCount = new Int32(0);
    /**
     * Number of configurable XSL associations
     */
    public Int32 cfgCount = new Int32(0);

    /**
    * Instantiates a newly allocated object
   */
    public I_XSL_COUNTS()
    {
        // The field order in init fixes the native layout: total associations, in use, then
        // configurable.
        super();

        init(new Parameter[] {
             assocCount,
             inUseCount,
             cfgCount},
             (short) 1);
    }

    /**
     * Instantiates a newly allocated object as a copy of the given structure.
     * @param xslCounts the structure to copy
    */
    public I_XSL_COUNTS(I_XSL_COUNTS xslCounts)
    {
        this();
        initFrom(xslCounts);
    }

     /**
     * Instantiates a newly allocated object by using the given xslCount.
     * @param xslCounts count of XSL
    */
    public I_XSL_COUNTS(XSLCounts xslCounts)
    {
        // Values are set before init. The layout still follows the init array, not the order of
        // the setters below.
        super();

         this.inUseCount.setValue(xslCounts.getInUseCount());
        this.assocCount.setValue(xslCounts.getAssocCount());
        this.cfgCount.setValue(xslCounts.getCfgCount());

         init(new Parameter[] {
             this.assocCount,
             this.inUseCount,
             this.cfgCount },
            (short) 1);
    }

    /**
     * Creates and returns a copy this object
     *
     * @return a clone of this instance.
    */
   public Object clone()
   {
       // The copy is built through the default constructor, so it has its own fields before the
       // contents are copied in.
       I_XSL_COUNTS copy = new I_XSL_COUNTS();
       copy.initFrom(this);
       return copy;
   }

  /**
    * Converts Stucture Object at XSLCounts Object
    * @return new XSLCounts Object
   */
	public XSLCounts toObject()
   {
		XSLCounts xslCounts = new XSLCounts();

       // Each count is narrowed from the native value to int.
       xslCounts.setInUseCount((int)this.inUseCount.getValue());
       xslCounts.setAssocCount((int)this.assocCount.getValue());
       xslCounts.setCfgCount((int)this.cfgCount.getValue());

       return xslCounts;
   }

}
