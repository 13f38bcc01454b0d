/*
 * Converts license information between the LicenseKey data object and a native structure of
 * counts, feature flags, a version string, a MAC text field and a nested speed license structure.
 * A structure is created empty, copied from another, or filled from a LicenseKey, and toObject
 * then reads the members it maps into a new LicenseKey. Numeric members are Int32 and flags are
 * IntBool, so values cross the boundary as native integers and are narrowed to int or turned into
 * booleans. Both member lists passed to init fix the native layout and must stay identical.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.LicenseKey;

// Mirrors the native LICENSEKEY structure; member order matters.
class I_LICENSEKEY extends Structure
{
  /**
   * Declaration order here only documents the fields; the native layout comes from the order in
   * the init lists, which must follow the native structure.
   */
  public Int32 keyType = new Int32(0);
  public AnsiString version = new AnsiString(9);
  public Int32 swiCount = new Int32(0);
  public Int32 telnetSessions = new Int32(0);
  public Int32 apiClients = new Int32(0);
  /**
   * IntBool flags hold native integers; setBooleanValue and getBooleanValue convert them to and
   * from Java booleans.
   */
  public IntBool domainSecurity = new IntBool();
  public Int32 bertPorts = new Int32();
  public IntBool redundancy = new IntBool();
  public Int32 xslCount = new Int32();
  public IntBool alerts = new IntBool();

  public Int32 nbrTrialDaysLeft = new Int32(0);
  public IntBool guiConnect = new IntBool();
  public IntBool aaa = new IntBool();
  public IntBool portflapping = new IntBool();
  public IntBool portlocking = new IntBool();
  public IntBool simplex = new IntBool();
  /**
   * Registered as a member like the others, so its counts sit within this structure's layout
   * between simplex and virtualserver and are reached through its public fields.
   */
  public I_SPEED_LICENSE speedLicense = new I_SPEED_LICENSE();

  public IntBool virtualserver = new IntBool();
  public IntBool devicetop = new IntBool();

  /**
   * Reservation counts are plain Int32 values copied one to one by both conversion methods.
   */
  public Int32 reservation3901 = new Int32();
  public Int32 reservation3903 = new Int32();
  public Int32 reservation3912 = new Int32();
  public Int32 reservationOS96 = new Int32();
  public Int32 reservationOS192 = new Int32();
  public Int32 reservationHS3200 = new Int32();

  public AnsiString mac = new AnsiString(13);

  public Int32 reservationHS6400 = new Int32();

  public IntBool labManager = new IntBool();
  public Int32 tsmode = new Int32();
  
  public Int32 reservationPolatis_32 = new Int32();
  public Int32 reservationPolatis_128 = new Int32();
  public Int32 reservationPolatis_192 = new Int32();
  public Int32 reservationPolatis_384 = new Int32();
  public Int32 reservationPolatis_640 = new Int32();
  public Int32 reservationPolatis_768 = new Int32();

  public Int32 reservationMrv_4 = new Int32();
  public Int32 reservationMrv_8 = new Int32();
 
  /**
   * Registers every member with an alignment argument of 1; a new field must be inserted here and
   * in the LicenseKey constructor at the position the native structure expects.
   */
  public I_LICENSEKEY ()
  {
    init
      (
        new Parameter[]
    {
      keyType,
      version,
      swiCount,
      telnetSessions,
      apiClients,
      domainSecurity,
      bertPorts,
      redundancy,
      xslCount,
      alerts,

      nbrTrialDaysLeft,
      guiConnect,
      aaa,
      portflapping,
      portlocking,
      simplex,
      speedLicense,

      virtualserver,
      devicetop,

      reservation3901,
      reservation3903,
      reservation3912,
      reservationOS96,
      reservationOS192,
      reservationHS3200,

      mac,
      reservationHS6400,
      labManager,
      tsmode,
	  reservationPolatis_32,
	  reservationPolatis_128,
	  reservationPolatis_192,
	  reservationPolatis_384,
	  reservationPolatis_640,
	  reservationPolatis_768,
	  reservationMrv_4,
	  reservationMrv_8,
    }
    , (short) 1);
  }

  /**
   * Builds the layout first via this(), then copies the values of rhl into it through initFrom.
   */
  public I_LICENSEKEY (I_LICENSEKEY rhl)
  {
    this ();
    initFrom (rhl);
  }

  /**
   * Same two steps as the copy constructor, with the result returned as Object.
   */
  @Override
  public Object clone ()
  {
    I_LICENSEKEY clone = new I_LICENSEKEY ();
    clone.initFrom (this);
    return clone;
  }

  /**
   * Registers the members itself instead of calling this(), then copies LicenseKey values member
   * by member; the order of the copy statements does not affect layout, since each writes its own
   * member.
   */
  public I_LICENSEKEY (LicenseKey licKey)
  { 
	  init
	  (
			  new Parameter[]
			                {
		      keyType,
		      version,
		      swiCount,
		      telnetSessions,
		      apiClients,
		      domainSecurity,
		      bertPorts,
		      redundancy,
		      xslCount,
		      alerts,

		      nbrTrialDaysLeft,
		      guiConnect,
		      aaa,
		      portflapping,
		      portlocking,
		      simplex,
		      speedLicense,

		      virtualserver,
		      devicetop,

		      reservation3901,
		      reservation3903,
		      reservation3912,
		      reservationOS96,
		      reservationOS192,
		      reservationHS3200,

		      mac,
		      reservationHS6400,
		      labManager,
		      tsmode,
		      reservationPolatis_32,
		      reservationPolatis_128,
		      reservationPolatis_192,
		      reservationPolatis_384,
		      reservationPolatis_640,
		      reservationPolatis_768,
		      reservationMrv_4,
		      reservationMrv_8,
			}
	  , (short) 1);


	  // Int32 and text members take setValue while IntBool members take setBooleanValue, matching
	  // each getter's type.
	  keyType.setValue (licKey.getKeyType());
	  version.setValue (licKey.getVersion());
	  swiCount.setValue (licKey.getSwitchCount());
	  telnetSessions.setValue (licKey.getTelnetSessions());
	  apiClients.setValue (licKey.getApiClients());
	  bertPorts.setValue (licKey.getBertPorts());
	  xslCount.setValue (licKey.getXslCount());
	  redundancy.setBooleanValue (licKey.getRedundancyEnabled());
	  domainSecurity.setBooleanValue (licKey.getDomainSecurityEnabled());
	  alerts.setBooleanValue (licKey.getAlertsEnabled());
	  nbrTrialDaysLeft.setValue (licKey.getNbrTrialDaysLeft());
	  guiConnect.setBooleanValue (licKey.getGraphicalConnectsEnabled());
	  aaa.setBooleanValue (licKey.getAaaEnabled());
	  portlocking.setBooleanValue (licKey.getPortLockingEnabled());
	  simplex.setBooleanValue (licKey.getSimplexEnabled());
	  // licKey.getSpeedLicense() is called again for every count; if it returned null, the first
	  // of these lines would throw NullPointerException.
	  speedLicense.Count_1_GE.setValue (licKey.getSpeedLicense().getCount_1_GE());
	  speedLicense.Count_10_GE.setValue (licKey.getSpeedLicense().getCount_10_GE());
	  speedLicense.Count_1_10_GE.setValue (licKey.getSpeedLicense().getCount_1_10_GE());
	  speedLicense.Count_1_2_4_FC.setValue (licKey.getSpeedLicense().getCount_1_2_4_FC());
	  speedLicense.Count_ALL.setValue (licKey.getSpeedLicense().getCount_ALL());
	  speedLicense.Count_OC48.setValue (licKey.getSpeedLicense().getCount_OC48());
	  speedLicense.Count_OC192.setValue (licKey.getSpeedLicense().getCount_OC192());
	  speedLicense.Count_optical.setValue (licKey.getSpeedLicense().getCount_Optical());
	  speedLicense.Count_4_FC.setValue (licKey.getSpeedLicense().getCount_4_FC());
	  speedLicense.Count_4_8_FC.setValue (licKey.getSpeedLicense().getCount_4_8_FC());
	  speedLicense.Count_1_PGE.setValue (licKey.getSpeedLicense().getCount_1_PGE());
	  speedLicense.Count_1_10_PGE.setValue (licKey.getSpeedLicense().getCount_1_10_PGE());
	  speedLicense.Count_40_PGE.setValue (licKey.getSpeedLicense().getCount_40_PGE());
	  speedLicense.Count_100_PGE.setValue (licKey.getSpeedLicense().getCount_100_PGE());
	  speedLicense.Count_1_ST_PGE.setValue (licKey.getSpeedLicense().getCount_1_ST_PGE());
	  speedLicense.Count_1_10_ST_PGE.setValue (licKey.getSpeedLicense().getCount_1_10_ST_PGE());
	  speedLicense.Count_40_ST_PGE.setValue (licKey.getSpeedLicense().getCount_40_ST_PGE());
	  speedLicense.Count_1_TS_PGE.setValue (licKey.getSpeedLicense().getCount_1_TS_PGE());
	  speedLicense.Count_1_10_TS_PGE.setValue (licKey.getSpeedLicense().getCount_1_10_TS_PGE());
	  speedLicense.Count_40_TS_PGE.setValue (licKey.getSpeedLicense().getCount_40_TS_PGE());
	  speedLicense.Count_1_PS_PGE.setValue (licKey.getSpeedLicense().getCount_1_PS_PGE());
	  speedLicense.Count_1_10_PS_PGE.setValue (licKey.getSpeedLicense().getCount_1_10_PS_PGE());
	  speedLicense.Count_40_PS_PGE.setValue (licKey.getSpeedLicense().getCount_40_PS_PGE());
	  speedLicense.Count_1_LB_PGE.setValue (licKey.getSpeedLicense().getCount_1_LB_PGE());
	  speedLicense.Count_1_10_LB_PGE.setValue (licKey.getSpeedLicense().getCount_1_10_LB_PGE());
	  speedLicense.Count_40_LB_PGE.setValue (licKey.getSpeedLicense().getCount_40_LB_PGE());
	  virtualserver.setBooleanValue (licKey.getVirtualServerEnabled());
	  devicetop.setBooleanValue (licKey.isDeviceTopEnabled());
	  reservation3901.setValue (licKey.getReservationCount3901());
	  reservation3903.setValue (licKey.getReservationCount3903());
	  reservation3912.setValue (licKey.getReservationCount3912());
	  reservationOS96.setValue (licKey.getReservationCountOS96());
	  reservationOS192.setValue (licKey.getReservationCountOS192());
	  reservationHS3200.setValue (licKey.getReservationCountHS3200());
	  mac.setValue (licKey.getMac());
	  reservationHS6400.setValue (licKey.getReservationCountHS6400());
	  // The OC3 and OC12 counts are written after the reservation fields, which is harmless
	  // because setValue targets a fixed member, not a position in the list.
	  speedLicense.Count_OC3.setValue (licKey.getSpeedLicense().getCount_OC3());
	  speedLicense.Count_OC12.setValue (licKey.getSpeedLicense().getCount_OC12());
	  labManager.setBooleanValue (licKey.isLabManager());
	  tsmode.setValue (licKey.getTsMode());
	  reservationPolatis_32.setValue (licKey.getReservationCountPolatis32());
	  reservationPolatis_128.setValue (licKey.getReservationCountPolatis128());
	  reservationPolatis_192.setValue (licKey.getReservationCountPolatis192());
	  reservationPolatis_384.setValue (licKey.getReservationCountPolatis384());
	  reservationPolatis_640.setValue (licKey.getReservationCountPolatis640());
	  reservationPolatis_768.setValue (licKey.getReservationCountPolatis768());
	  reservationMrv_4.setValue (licKey.getReservationCountMrv4());
	  reservationMrv_8.setValue (licKey.getReservationCountMrv8());
  }
  
  /**
   * Creates a fresh LicenseKey and fills it from the current member values, leaving the structure
   * itself unchanged.
   */
  public LicenseKey toObject()
  {
    LicenseKey ph = new LicenseKey(
    		);

	// Int32.getValue yields a long, so each count is cast to int, while flags are read with
	// getBooleanValue instead.
	ph.setKeyType((int) keyType.getValue());
	ph.setVersion ( version.getValue() );
	ph.setSwitchCount ((int) swiCount.getValue());
	ph.setTelnetSessions((int) telnetSessions.getValue());
	ph.setApiClients((int) apiClients.getValue());
	ph.setBertPorts((int) bertPorts.getValue());
	ph.setDomainSecurityEnabled (domainSecurity.getBooleanValue());
	ph.setXslCount((int) xslCount.getValue());
	ph.setRedundancyEnabled (redundancy.getBooleanValue());
	ph.setAlertsEnabled (alerts.getBooleanValue());
	ph.setNbrTrialDaysLeft((int) nbrTrialDaysLeft.getValue());
	ph.setGraphicalConnectsEnabled(guiConnect.getBooleanValue());
	ph.setAaaEnabled (aaa.getBooleanValue());
	ph.setPortLockingEnabled (portlocking.getBooleanValue());
	ph.setSimplexEnabled (simplex.getBooleanValue());
	// Speed counts are written through ph.getSpeedLicense(), so they land in whatever object that
	// getter returns for the new key rather than in a separately built one.
	ph.getSpeedLicense().setCount_1_GE ((int) speedLicense.Count_1_GE.getValue());
	ph.getSpeedLicense().setCount_10_GE ((int) speedLicense.Count_10_GE.getValue());
	ph.getSpeedLicense().setCount_40_GE ((int) speedLicense.Count_40_GE.getValue());
	ph.getSpeedLicense().setCount_1_10_GE ((int) speedLicense.Count_1_10_GE.getValue());
	ph.getSpeedLicense().setCount_1_2_4_FC ((int) speedLicense.Count_1_2_4_FC.getValue());
	ph.getSpeedLicense().setCount_ALL ((int) speedLicense.Count_ALL.getValue());
	ph.getSpeedLicense().setCount_OC48 ((int) speedLicense.Count_OC48.getValue());
	ph.getSpeedLicense().setCount_OC192 ((int) speedLicense.Count_OC192.getValue());
	ph.getSpeedLicense().setCount_Optical ((int) speedLicense.Count_optical.getValue());
	ph.getSpeedLicense().setCount_4_FC ((int) speedLicense.Count_4_FC.getValue());
	ph.getSpeedLicense().setCount_4_8_FC ((int) speedLicense.Count_4_8_FC.getValue());
	ph.getSpeedLicense().setCount_1_PGE ((int) speedLicense.Count_1_PGE.getValue());
	ph.getSpeedLicense().setCount_1_10_PGE ((int) speedLicense.Count_1_10_PGE.getValue());
	ph.getSpeedLicense().setCount_40_PGE ((int) speedLicense.Count_40_PGE.getValue());
	ph.getSpeedLicense().setCount_100_PGE ((int) speedLicense.Count_100_PGE.getValue());
	ph.getSpeedLicense().setCount_1_ST_PGE ((int) speedLicense.Count_1_ST_PGE.getValue());
	ph.getSpeedLicense().setCount_1_10_ST_PGE ((int) speedLicense.Count_1_10_ST_PGE.getValue());
	ph.getSpeedLicense().setCount_40_ST_PGE ((int) speedLicense.Count_40_ST_PGE.getValue());
	ph.getSpeedLicense().setCount_1_TS_PGE ((int) speedLicense.Count_1_TS_PGE.getValue());
	ph.getSpeedLicense().setCount_1_10_TS_PGE ((int) speedLicense.Count_1_10_TS_PGE.getValue());
	ph.getSpeedLicense().setCount_40_TS_PGE ((int) speedLicense.Count_40_TS_PGE.getValue());
	ph.getSpeedLicense().setCount_1_PS_PGE ((int) speedLicense.Count_1_PS_PGE.getValue());
	ph.getSpeedLicense().setCount_1_10_PS_PGE ((int) speedLicense.Count_1_10_PS_PGE.getValue());
	ph.getSpeedLicense().setCount_40_PS_PGE ((int) speedLicense.Count_40_PS_PGE.getValue());
	ph.getSpeedLicense().setCount_1_LB_PGE ((int) speedLicense.Count_1_LB_PGE.getValue());
	ph.getSpeedLicense().setCount_1_10_LB_PGE ((int) speedLicense.Count_1_10_LB_PGE.getValue());
	ph.getSpeedLicense().setCount_40_LB_PGE ((int) speedLicense.Count_40_LB_PGE.getValue());
	ph.getSpeedLicense().setCount_CPRI ((int) speedLicense.Count_CPRI.getValue());
	ph.setVirtualServerEnabled (virtualserver.getBooleanValue());
	ph.setDeviceTopEnabled (devicetop.getBooleanValue());
	ph.setReservationCount3901((int) reservation3901.getValue());
	ph.setReservationCount3903((int) reservation3903.getValue());
	ph.setReservationCount3912((int) reservation3912.getValue());
	ph.setReservationCountOS96((int) reservationOS96.getValue());
	ph.setReservationCountOS192((int) reservationOS192.getValue());
	ph.setReservationCountHS3200((int) reservationHS3200.getValue());
	ph.setMac (mac.getValue());
	ph.setReservationCountHS6400((int) reservationHS6400.getValue());
	ph.getSpeedLicense().setCount_OC3 ((int) speedLicense.Count_OC3.getValue());
	ph.getSpeedLicense().setCount_OC12 ((int) speedLicense.Count_OC12.getValue());
	ph.setLabManager (labManager.getBooleanValue());
	// tsmode is carried as a plain integer in both directions, with no range check.
	ph.setTsMode((int) tsmode.getValue());
	ph.setReservationCountPolatis32((int) reservationPolatis_32.getValue());
	ph.setReservationCountPolatis128((int) reservationPolatis_128.getValue());
	ph.setReservationCountPolatis192((int) reservationPolatis_192.getValue());
	ph.setReservationCountPolatis384((int) reservationPolatis_384.getValue());
	ph.setReservationCountPolatis640((int) reservationPolatis_640.getValue());
	ph.setReservationCountPolatis768((int) reservationPolatis_768.getValue());
	ph.setReservationCountMrv4((int) reservationMrv_4.getValue());
	ph.setReservationCountMrv8((int) reservationMrv_8.getValue());
	
    return ph;
   }
}
