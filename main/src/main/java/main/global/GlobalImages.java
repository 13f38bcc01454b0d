/*
 * Gathers the program's shared Swing icons as public static fields. Each field turns a fixed
 * resource path into a URL through the class loader and wraps that URL in an ImageIcon. There are
 * no methods: callers just read a field, and that first read is what starts the loading. Nearly
 * all fields are final and set once during class initialization, and the two mutable fields start
 * out null. Every component that reads a field gets the same ImageIcon object, so a change made to
 * that object shows up everywhere it is used.
 */
package main.global;

import javax.swing.ImageIcon;

/**
 * Holds every shared icon as a static field. All of them load together the first time any member
 * of this class is touched, in declaration order, even if only one icon is wanted. The
 * ImageIcon(URL) constructor waits until each image is read, so that first touch pays for reading
 * every file listed here. If it happens on the Swing event thread, the UI stalls until the whole
 * set is loaded. The JVM runs this static initialization once and makes concurrent first callers
 * wait for it, so no extra locking is needed.
 */
public class GlobalImages 
{
	/**
	 * Every path is given to ClassLoader.getResource, which resolves names from the classpath
	 * root. A leading "/" must not be added, because a class-loader lookup does not strip it and
	 * returns null. Inside a jar the names are case-sensitive, so "main/Images/save16.png" would
	 * not find Save16.png even where a case-insensitive file system would. A missing file yields a
	 * null URL, which ImageIcon(URL) cannot accept. The failure then happens during static
	 * initialization: the first access throws ExceptionInInitializerError, and every later access
	 * to any field throws NoClassDefFoundError. One bad path therefore takes down every icon in
	 * the class, not just its own.
	 */
	public final static ImageIcon   NetSxoutIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/nsl_16.png"));
	/**
	 * The size in a field or file name is not checked anywhere. The icon reports the width and
	 * height stored in the file through getIconWidth and getIconHeight, so a wrongly sized file
	 * here still loads and simply paints at its own size.
	 */
	public final static ImageIcon   NetSxoutIcon32        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/nsl_32.png"));
	/**
	 * Final fixes only which ImageIcon object the field refers to. The object itself stays
	 * mutable, so a caller that runs setImage or setDescription on it changes the picture or text
	 * for every component currently showing this field, and for every later reader too.
	 */
	public final static ImageIcon 	tearout					= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tearout.png")); 
	/**
	 * ImageIcon(URL) sets the icon's description to the URL's string form. So getDescription
	 * returns a location ending in dpi_protocol_guide.png, not readable text. Anything that shows
	 * the description shows that location unless some caller assigns other text, and that text
	 * then applies to all users of the field.
	 */
	public final static ImageIcon   dpi_protocol_guide     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/dpi_protocol_guide.png"));
	/**
	 * The file name has no size suffix even though the field name ends in 16. Only the string in
	 * the call decides which file is read, so renaming the field changes nothing about the image
	 * it holds.
	 */
	public final static ImageIcon	undock16				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/undock.png"));
	/**
	 * A file that exists but is not a valid image does not throw. The ImageIcon is still created,
	 * getImageLoadStatus returns MediaTracker.ERRORED, and getIconWidth and getIconHeight return
	 * -1. Such a failure shows up only as a blank icon where it is painted, not as an exception
	 * here.
	 */
	public final static ImageIcon   logo 					= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/NS_Logo_SML_2in.png"));
	/**
	 * Lookup through the class loader asks the parent loaders first. If another jar earlier in
	 * that chain holds an entry with the same name under main/Images, that entry is loaded instead
	 * of this program's file.
	 */
	public final static ImageIcon   Orb 					= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/NetScout-Brand-Icon.png"));
	/**
	 * Not final and not initialized here, so it is null until some code assigns it. Readers must
	 * allow for null, and reassigning it after components have taken the old value does not update
	 * those components.
	 */
	public static ImageIcon         ucmsGraphic;                      
	/**
	 * Static fields are set in the order they are written. No field in this class reads another
	 * field, so where a new entry goes in the list changes only when it is read during that single
	 * pass, never the value any field ends up with.
	 */
	public final static ImageIcon   chartxy               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Chartxy.png"));
	public final static ImageIcon   radial                	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/radial_icon.png"));
	public final static ImageIcon   columns               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/columns_icon.png"));
	public final static ImageIcon   tiled                 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tiles_icon.png"));
	/**
	 * Same as above: starts as null and is only set by assignment from outside this declaration.
	 * Any code that reads it before that assignment gets null.
	 */
	public static ImageIcon         onPathBackDrop;
	/**
	 * The field name and the file name differ here. A search for the file name will not find the
	 * field, so renaming the file means finding and editing this exact string.
	 */
	public final static ImageIcon   nosmoke               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/noAssociate.png"));
	public final static ImageIcon 	StickyNote16			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/stickynote16.png"));
	public final static ImageIcon   partial	            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/partial.png"));
	public final static ImageIcon   bug	                	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/slider_bug.png"));
	public final static ImageIcon   base_circle           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Circle_Base.png"));


	/**
	 * The 24 in the field name does not appear in the file name binary.png. Callers get whatever
	 * size that file actually holds.
	 */
	public final static ImageIcon   binary24              	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/binary.png"));

	/**
	 * From here down most entries pair a capitalised file name with a size suffix, for example
	 * Paste16.png behind a field ending in 16. That pairing is kept by hand; nothing in the code
	 * ties the suffix in the field to the suffix in the file.
	 */
	public final static ImageIcon  	pasteIcon16          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Paste16.png"));
	public final static ImageIcon  	copyIcon16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Copy16.png"));
	public final static ImageIcon   saveIcon16  		 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Save16.png"));
	public final static ImageIcon   propertiesIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Properties16.png"));
	public final static ImageIcon   connectIcon16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Connect16.png"));
	public final static ImageIcon   disconnectIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Disconnect16.png"));
	public final static ImageIcon  	exitIcon16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Exit16.png"));
	public final static ImageIcon   powerOffIcon16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/PowerOff16.png"));
	public final static ImageIcon  	refreshIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Refresh16.png"));
	/**
	 * exitIcon24 and exitIcon16 are separate ImageIcon objects read from separate files. Neither
	 * is scaled from the other, so each size needs its own file, and replacing one file leaves the
	 * other size unchanged.
	 */
	public final static ImageIcon  	exitIcon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Exit24.png"));
	public final static ImageIcon  	export16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Export16.png"));
	public final static ImageIcon   addIcon16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Add16.png"));
	public final static ImageIcon   removeIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Remove16.png"));
	public final static ImageIcon   deleteIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Delete16.png"));
	public final static ImageIcon   dashboardIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Dashboard16.png"));
	public final static ImageIcon  	dashboardIcon24      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Dashboard24.png"));
	public final static ImageIcon   circuitMgrIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/CircuitMgr16.png"));
	public final static ImageIcon   circuitMgrIcon24     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/CircuitMgr24.png"));
	public final static ImageIcon   xslMgrIcon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/xslMgr24.png"));
	public final static ImageIcon   xslMgrIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/xslMgr16.png"));
	public final static ImageIcon   connectMgrIcon16    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ConnectMgr16.png"));
	public final static ImageIcon   connectMgrIcon24     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ConnectMgr24.png"));
	public final static ImageIcon   licenseIcon16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/License16.png"));
	public final static ImageIcon   licenseIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/License24.png"));
	public final static ImageIcon   dataGenIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DataGen16.png"));
	public final static ImageIcon   dataGemIcon24        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DataGen24.png"));
	public final static ImageIcon   editIcon16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Edit16.png"));
	public final static ImageIcon  	newIcon16          		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/New16.png"));
	/**
	 * This entry is a GIF with a 12 suffix, unlike the PNGs around it. The same ImageIcon(URL)
	 * constructor reads GIF, JPEG and PNG, so the format needs no extra handling, but the
	 * extension in the string must name the real file.
	 */
	public final static ImageIcon   problemIcon12        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Problem12.gif"));
	/**
	 * The LED icons here are GIFs, while their filter variants further down are PNGs. getResource
	 * does not try other extensions, so switching a file to another format means editing the
	 * extension in this string as well.
	 */
	public final static ImageIcon   ledYellowIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ledyellow.gif"));
	public final static ImageIcon   ledRedIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ledred.gif"));
	public final static ImageIcon   ledClearIcon16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ledoff.gif"));
	/**
	 * A GIF can hold several frames. An ImageIcon plays those frames only while some component
	 * paints it as its image observer; nothing in this class runs them on its own.
	 */
	public final static ImageIcon   MultiBCastIcon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/MultiBCast.gif"));
	/**
	 * The four search icons differ only in the letters after Search16 in their file names. The
	 * only link between a field and its file is this string, so swapping two strings swaps which
	 * picture each field shows.
	 */
	public final static ImageIcon   SearchIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Search16TBG.png"));
	public final static ImageIcon   SearchNoFocusIcon16  	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Search16TBGA.png"));
	public final static ImageIcon   SearchFocusIcon16    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Search16WBGA.png"));
	public final static ImageIcon   SearchNoArrowIcon16  	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Search16WBG.png"));
	public final static ImageIcon   cutIcon16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Cut16.png"));
	public final static ImageIcon   cutIcon24            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Cut24.png"));
	public final static ImageIcon   filterIcon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Filter24.png"));
	public final static ImageIcon   filterIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Filter16.png"));
	public final static ImageIcon   filterIcon12         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Filter12.png"));
	/**
	 * The filter icon comes in four sizes, 24, 16, 12 and 08, loaded as four independent files.
	 * The leading zero in Filter08 is part of the resource name, so the file must carry it too.
	 */
	public final static ImageIcon   filterIcon08         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Filter08.png"));
	public final static ImageIcon   upArrowIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/UpArrow16.png"));
	/**
	 * The down arrow has both 16 and 24 files, but the up arrow above has only a 16 file. Code
	 * that pairs the two arrows at 24 has no up arrow in this class to use.
	 */
	public final static ImageIcon  	downArrowIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DownArrow16.png"));
	public final static ImageIcon  	downArrowIcon24      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DownArrow24.png"));
	public final static ImageIcon  	detectiveIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Detective16.png"));
	/**
	 * portIcon24 reads a file with 10G in its name, and the QSFP and CXP fields below read files
	 * with 40G and 100G. The only mapping from field to file is the string on each line, so that
	 * string tells which file to replace for a given field.
	 */
	public final static ImageIcon   portIcon24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Port10G_24.png"));
	public final static ImageIcon   portIconQSFP16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Port40G_16.png"));
	public final static ImageIcon   portIconQSFP24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Port40G_24.png"));
	public final static ImageIcon   portIconCXP16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Port100G_16.png"));
	public final static ImageIcon   portIconCXP24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Port100G_24.png"));
	public final static ImageIcon   auditTrailIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/AuditTrail16.png"));
	public final static ImageIcon   auditTrailFilterIcon16 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/AuditTrailFilter16.png"));
	/**
	 * These two filter variants are PNGs, while the plain LED icons above are GIFs. Each variant
	 * is a separate file and object, so it is not derived from its plain LED counterpart and does
	 * not change when that counterpart's file changes.
	 */
	public final static ImageIcon   ledClearFilterIcon16   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LedOffFilter16.png"));
	public final static ImageIcon   ledRedFilterIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LedRedFilter16.png"));
	public final static ImageIcon   printIcon16          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Print16.png"));
	public final static ImageIcon   settingsIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Settings24.png"));
	public final static ImageIcon   imageIcon24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/image24.png"));
	public final static ImageIcon   linkIcon24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Link24.png"));
	public final static ImageIcon   checkBoxesIcon24     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Checkboxes24.png"));
	public final static ImageIcon   reportsIcon24        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Reports24.png"));
	public final static ImageIcon   infoIcon24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Info24.png"));
	public final static ImageIcon   lockIcon24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Lock24.png"));
	public final static ImageIcon   okIcon16             	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/OK16.png"));
	public final static ImageIcon   cancelIcon16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Cancel16.png"));
	public final static ImageIcon   cancelIcon32         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Cancel32.png"));
	/**
	 * Cancel comes in three sizes, 16, 32 and 48, each from its own file. This class does no
	 * scaling, so a caller that needs a size not listed must scale the image itself.
	 */
	public final static ImageIcon   cancelIcon48         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Cancel48.png"));
	/**
	 * Each LED colour in this run is its own GIF file and its own ImageIcon. Code that picks a
	 * colour while the program runs must choose among these fields directly, because this class
	 * defines no lookup from a colour to an icon.
	 */
	public final static ImageIcon   DGBlueLedIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGBlueLED16.gif"));
	public final static ImageIcon   DGOrangeLedIcon16    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGOrangeLED16.gif"));
	public final static ImageIcon   DGGrayLedIcon16      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGGrayLED16.gif"));
	public final static ImageIcon   DGBlackLedIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGBlackLED16.gif"));
	public final static ImageIcon   DGGreenLedIcon16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGGreenLED16.gif"));
	public final static ImageIcon   DGYellowLedIcon16    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGYellowLED16.gif"));
	public final static ImageIcon   DGRedLedIcon16       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGRedLED16.gif"));
	public final static ImageIcon   DGPurpleLedIcon16    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DGPurpleLED16.gif"));
	public final static ImageIcon   emptyIcon16x24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Empty16x24.png"));
	public final static ImageIcon   emptyIcon16          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Empty16.png"));
	public final static ImageIcon   emptyIcon12          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Empty12.png"));
	public final static ImageIcon   okIcon12             	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/OK12.png"));
	public final static ImageIcon   usersIcon24          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Users24.png"));
	public final static ImageIcon   fabTestIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/FabricTester16.png"));
	public final static ImageIcon   fabTestIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/FabricTester24.png"));
	public final static ImageIcon   dataCapIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DataCapture16.png"));
	public final static ImageIcon   dataCapIcon24        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DataCapture24.png"));
	public final static ImageIcon   perfMonIcon16        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/PerfMon16.png"));
	public final static ImageIcon   emptyPerfMonIcon16   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/EmptyPerfMon.png"));
	public final static ImageIcon   PerfMonIcon24        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/PerfMon24.png"));
	/**
	 * The zoom icons exist only in 16 form. Each of the four reads a separate file, so adding a
	 * larger zoom size means adding new fields and files alongside these.
	 */
	public final static ImageIcon   zoomIn16             	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ZoomIn16.png"));
	public final static ImageIcon   zoomOut16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ZoomOut16.png"));
	public final static ImageIcon   zoomFit16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/ZoomFit16.png"));
	public final static ImageIcon   zoom16               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Zoom16.png"));
	public final static ImageIcon   usersGuide16         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/UsersGuide16.png"));
	public final static ImageIcon   usersGuide24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/UsersGuide24.png"));
	public final static ImageIcon   help16               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Help16.png"));
	public final static ImageIcon   help24               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Help24.png"));
	/**
	 * Help is loaded three times at 16, 24 and 32 from three different URLs. They share no image
	 * data, so each one holds its own decoded pixels.
	 */
	public final static ImageIcon   help32               	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Help32.png"));
	public final static ImageIcon   databaseBackup16     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DatabaseBackup16.png"));
	public final static ImageIcon   databaseBackup24     	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/DatabaseBackup24.png"));
	public final static ImageIcon   database16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Database16.png"));
	public final static ImageIcon   database24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Database24.png"));
	/**
	 * Each field always holds the same instance once the class is initialized. Code can therefore
	 * tell which beacon state a component shows by comparing its icon reference with BeaconOn16 or
	 * BeaconOff16 using ==.
	 */
	public final static ImageIcon   BeaconOn16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/BeaconOn16.png"));
	public final static ImageIcon   BeaconOff16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/BeaconOff16.png"));
	public final static ImageIcon   Schedule16            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Schedule16.png"));
	public final static ImageIcon   UrlLaunch24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/UrlLaunch24.png"));
	public final static ImageIcon   Tutorials24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tutorials.png"));
	public final static ImageIcon   UrlLaunch16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/UrlLaunch16.png"));
	public final static ImageIcon	equipment16				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Equipment16.png"));
	public final static ImageIcon   chassis16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Chassis16.png"));
	public final static ImageIcon   Favorites16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Favorites16.png"));
	public final static ImageIcon   Favorites24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Favorites24.png"));
	/**
	 * Favorites exists at 16, 24 and 32, and Tools below also at three sizes. Other images here
	 * have only one or two sizes, so code that builds a choice of field from a size number cannot
	 * assume every size exists for every picture.
	 */
	public final static ImageIcon   Favorites32           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Favorites32.png"));
	public final static ImageIcon   Tools24           		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tools24.png"));
	public final static ImageIcon   Tools32           		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tools32.png"));
	public final static ImageIcon   Tools16           		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/tools16.png"));
	public final static ImageIcon   SwitchView16           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/SwitchView16.png"));
	public final static ImageIcon   SwitchView24           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/SwitchView24.png"));
	public final static ImageIcon   probeMgrIcon16			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/probemgr16.png"));

	/**
	 * These paths include a subdirectory under main/Images. Moving or renaming that folder means
	 * editing every entry that names it, and missing even one fails initialization of the whole
	 * class as described above.
	 */
	public final static ImageIcon   backOS192           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS-192_Chassis_Back.png"));
	/**
	 * Each decoded image stays reachable through its static final field for as long as the class
	 * stays loaded. None of these images can be freed by garbage collection while the program
	 * runs, whether or not any window still shows them.
	 */
	public final static ImageIcon   backOS96            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS-96_Chassis_Back.png"));
	public final static ImageIcon   bladeAlarm         		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/BladeAlarm.png"));
	public final static ImageIcon   os192_bottom        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS192_bottom.png"));
	public final static ImageIcon   os192_top           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS192_top.png"));
	public final static ImageIcon   os16_front           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS16_front.png"));
	public final static ImageIcon   os96_bottom         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/OS96_bottom.png"));
	/**
	 * sfm2_qsfp reads qsfp.png from the subdirectory, not from main/Images itself. A file with the
	 * same base name at the top level would be a different resource and would not be picked up
	 * here.
	 */
	public final static ImageIcon   sfm2_qsfp           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/qsfp.png"));

	/**
	 * If a component calls setImageObserver on this shared icon, that observer replaces any set by
	 * another user of the same field. Only the last component to register is notified of image
	 * updates.
	 */
	public final static ImageIcon   workingGif           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/working.gif"));
	public final static ImageIcon   bladeUpdateGif         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/bladeupdate.gif"));
	/**
	 * Same base name as the entry above but a different format. Each field loads exactly the file
	 * named, so the two are independent and changing one does not affect the other.
	 */
	public final static ImageIcon   bladeUpdatePng           = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/bladeupdate.png"));
	/**
	 * The three hourglass icons are three independent loads. Showing them as a sequence requires
	 * code to set them on a component in turn, because nothing here links them into one animation.
	 */
	public final static ImageIcon   hourglassStart			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/hourglass_start16.png"));
	public final static ImageIcon   hourglassEnd			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/hourglass_end16.png"));
	public final static ImageIcon   hourglassRestart		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/hourglass_rotate16.png"));
	public final static ImageIcon   downloadIcon16           = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/download16.png"));

	/**
	 * The field name leaves out the size carried by the file name Eye16.png. A reader of the name
	 * alone cannot tell which size this field returns.
	 */
	public final static ImageIcon   eye              	   	   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Eye16.png"));

	public final static ImageIcon   activate_icon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/activate_icon.png"));
	public final static ImageIcon   collapse_icon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/collapse_icon.gif"));
	public final static ImageIcon   deactivate_icon      	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/deactivate_icon.png"));
	/**
	 * delete_icon reads delete_icon.gif, while deleteIcon16 above reads Delete16.png. The two
	 * fields are backed by different files, so updating one picture leaves the other unchanged.
	 */
	public final static ImageIcon   delete_icon         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/delete_icon.gif"));
	public final static ImageIcon   expand_icon          	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/expand_icon.gif"));
	public final static ImageIcon   group_icon            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/group_icon.gif"));
	public final static ImageIcon   house_icon           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/house_icon.gif"));
	public final static ImageIcon   left_icon             	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/left_icon.gif"));
	public final static ImageIcon   maximize_icon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/maximize_icon.gif"));
	public final static ImageIcon   minimize_icon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/minimize_icon.gif"));
	public final static ImageIcon   new_icon              	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/new_icon.gif"));
	public final static ImageIcon   redo_icon             	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/redo_icon.gif"));
	public final static ImageIcon   saveas_icon        		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/saveas_icon.gif"));
	public final static ImageIcon   alarm_icon           	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/exclamation_icon.gif"));
	/**
	 * lock_icon reads Lock16.png, while lockIcon24 above reads Lock24.png. The fields hold
	 * different objects loaded from different files, even though their names differ only in style.
	 */
	public final static ImageIcon   lock_icon            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Lock16.png"));
	/**
	 * Files in this group are named with a -48 suffix while the field names carry no size. The
	 * suffix is part of the resource name and must match the file exactly.
	 */
	public final static ImageIcon   multicast_icon            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/multi-cast-48.png"));
	
	/**
	 * Each of these status images is a separate file with its own -48 suffix. Code that shows one
	 * per state must pick the field directly, because this class holds no mapping from a state to
	 * an icon.
	 */
	public final static ImageIcon   balance_icon            	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/load-balancer-48.png"));
	public final static ImageIcon   failback_pending_icon		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/failback_pending-48.png"));
	public final static ImageIcon   failover_pending_icon		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/failover_pending-48.png"));
	public final static ImageIcon   failover_failback_pending_icon   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/failover_failback_pending-48.png"));
	public final static ImageIcon   lbg_deactivated_icon    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/lbg_deactivated-48.png"));
	public final static ImageIcon   failover_active_icon    	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/failover_active-48.png"));
	/**
	 * This long field name follows its file name closely. Keeping the two aligned is the only
	 * thing that makes the right file easy to find for a given field.
	 */
	public final static ImageIcon   failback_pending_failover_active_icon = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/failback_pending_failover_active-48.png"));

	public final static ImageIcon	filter_object			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/filter_object.png"));
	public final static ImageIcon	rule_object				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/rule_object.png"));
	public final static ImageIcon	group_object			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/group_object.png"));
	/**
	 * group_icon16 reads Group16.png, group_icon above reads group_icon.gif, and group_object
	 * reads group_object.png. Three different files back these three fields, so each must be kept
	 * up to date on its own.
	 */
	public final static ImageIcon	group_icon16			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Group16.png"));
	public final static ImageIcon	globalObject			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/global_object_icon.png"));

	public final static ImageIcon	binoculars16			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/binoculars16.png"));
	public final static ImageIcon	statistics16			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/statistics16.png"));
	public final static ImageIcon	comments16				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Comments16.png"));
	
	public final static ImageIcon   layer2Icon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LayerTwo24.png"));
	public final static ImageIcon   layer3Icon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LayerThree24.png"));
	public final static ImageIcon   layer4Icon24         	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LayerFour24.png"));
	public final static ImageIcon   layerDpiIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/LayerDpi24.png"));
	public final static ImageIcon   snmpTrapIcon        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/SNMPTrap.png"));
	public final static ImageIcon   stopwatch24        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/stopwatch24.png"));
	public final static ImageIcon   stopwatch16        		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/stopwatch16.png"));
	public final static ImageIcon   oblade97100        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/oblade97100.png"));
	public final static ImageIcon   sblade2line        	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/sblade2line.png"));
	public final static ImageIcon   decor_lbf_triangle   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/decor_lbf_state1.png"));
	/**
	 * decor_lbf_triangle reads decor_lbf_state1.png and legend_lbf_triangle reads
	 * decor_lbf_state.png. The trailing digit is the only difference between the two resources, so
	 * removing it from the first string would make both fields load the same file.
	 */
	public final static ImageIcon   legend_lbf_triangle  	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/decor_lbf_state.png"));
	public final static ImageIcon   impairmentIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/impairment24.png"));
	public final static ImageIcon   payloadIcon24       	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/payload24.png"));

	/**
	 * The 48x48 in the file name is not enforced. Like every entry here, this icon reports
	 * whatever dimensions the file actually holds.
	 */
	public final static ImageIcon   streamGeneratorIcon   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/TrafficGenerator_48x48.png"));

	/**
	 * These load from a separate subdirectory and are JPEG files. JPEG carries no transparency, so
	 * these images always paint as opaque rectangles over whatever lies behind them.
	 */
	public final static ImageIcon   connect_none 	   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connectNone.jpg"));
	public final static ImageIcon   connect_none_probe 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connectNoneprobe.jpg"));
	/**
	 * The 40 and 10 connection images each come in plain, L and R forms, plus a probe form further
	 * down. The suffix letters are part of each file name, and nothing here builds one image from
	 * another.
	 */
	public final static ImageIcon   connect_40 			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect40.jpg"));
	public final static ImageIcon   connect_40L 	   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect40L.jpg"));
	public final static ImageIcon   connect_40R 	   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect40R.jpg"));
	public final static ImageIcon   connect_10 			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect10.jpg"));
	public final static ImageIcon   connect_10L 	   	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect10L.jpg"));
	public final static ImageIcon   connect_10R 		= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect10R.jpg"));
	public final static ImageIcon   connect_40_probe 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect40probe.jpg"));
	public final static ImageIcon   connect_10_probe 	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/connect10probe.jpg"));
	/**
	 * Unlike its neighbours this one is a PNG, so unlike the JPEGs around it, it can carry
	 * transparency.
	 */
	public final static ImageIcon   blank_util 			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/blank_util.png"));
	public final static ImageIcon   macs 				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/macs.jpg"));
	
	/**
	 * The field names in this group are shortened and do not match their files, which are
	 * advanced.jpg, probes.jpg, advanced_label.jpg and probes_label.jpg. The string is the only
	 * reliable guide to which image each field holds.
	 */
	public final static ImageIcon   advmacs				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/advanced.jpg"));
	public final static ImageIcon   probemacs			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/probes.jpg"));
	public final static ImageIcon   advlbl				= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/advanced_label.jpg"));
	public final static ImageIcon   probelbl 		    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Sb2Util/probes_label.jpg"));
	
	/**
	 * stick_note reads sticky_pin.png, while StickyNote16 near the top reads stickynote16.png. The
	 * two fields are separate objects loaded from separate files.
	 */
	public final static ImageIcon   stick_note			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/sticky_pin.png"));
	
	/**
	 * resvcheck reads resvact.png. The field and file names differ, so searching for one will not
	 * find the other.
	 */
	public final static ImageIcon   resvcheck			= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/resvact.png"));
	public final static ImageIcon   calendar24	        = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/calendar24.png"));
	
	/**
	 * The front and rear drawings of each of the two models in this subdirectory load as separate
	 * images. Showing both sides of one model means reading two fields, one for the front and one
	 * for the rear.
	 */
	public final static ImageIcon   mel_swi_front	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/HS3200_Drawing.png"));
	public final static ImageIcon   mel_swi_back	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/HS3200_Rear-Color.png"));
	
	public final static ImageIcon   mel_64_swi_front	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/HS6400_Front.png"));
	public final static ImageIcon   mel_64_swi_back	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Blaze/HS6400_Rear.png"));
	
	/**
	 * faa16 and faa24 share one base name at two sizes, each read from its own file into its own
	 * ImageIcon. Replacing one file does not update the other.
	 */
	public final static ImageIcon   faa16	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/faa16.png"));
	public final static ImageIcon   faa24	    = new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/faa24.png"));
	
	/**
	 * Last field, so it loads last. A missing file here still fails the whole class, even though
	 * every earlier icon in the list loaded without error.
	 */
	public final static ImageIcon password24	= new ImageIcon(GlobalImages.class.getClassLoader().getResource("main/Images/Password24.png"));
}
