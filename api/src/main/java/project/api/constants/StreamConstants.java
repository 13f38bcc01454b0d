/*
 * Stream name size limit and the icons for streams and traffic generators, each loaded from the
 * classpath when the class is initialized.
 */
package project.api.constants;

import javax.swing.ImageIcon;

public class StreamConstants
{
	public static final int I_STREAM_NAME_LEN						= 51;

    /**
     * See <code>ImageIO</code>[<code>class loader</code>]<code>.getResource(String)</code><br/>
     */
    public static final ImageIcon	streamIcon16	=
        new ImageIcon( ImpairmentConstants.class.getClassLoader().getResource( "main/Images/stream-16px.png" ) );
    /**
     * If an image file is absent, getResource returns null and the ImageIcon constructor throws,
     * so StreamConstants fails to initialize.
     */
    public static final ImageIcon	generatorIcon	=
        new ImageIcon( ImpairmentConstants.class.getClassLoader().getResource( "main/Images/TrafficGenerator_48x48.png" ) );
    public static final ImageIcon	generatorIcon16	=
        new ImageIcon( ImpairmentConstants.class.getClassLoader().getResource( "main/Images/TrafficGenerator_16x16.png" ) );

}
