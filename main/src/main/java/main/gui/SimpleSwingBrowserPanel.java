/*
 * Embeds a JavaFX WebView in a Swing floatable panel through a JFXPanel. All WebView and engine
 * work is posted to the JavaFX thread with Platform.runLater. The scene is posted from the
 * constructor, so it runs before any runnable posted later by loadURL and engine is already set
 * when a load runs. After each successful page load, a JavaScriptResponder for the target object
 * is installed as window.java and the page's setupJava() function is called.
 */
package main.gui;

import java.awt.BorderLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import main.global.GlobalImages;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

import project.api.data.BaseObject;

/**
 * A class for implementing a floatable panel that contains an embedded
 * HTML browser.
 * 
 * A hash reference in the URL string location is passed on to the loaded page.
 */
public class SimpleSwingBrowserPanel extends FloatablePanel{
    private JFXPanel jfxPanel;
    private WebEngine engine;
    
    private BaseObject target;
    private String title;

    public SimpleSwingBrowserPanel(BaseObject target, String title) {
    	this.target = target;
    	this.title = title;
    	
    	setUI(true, title, GlobalImages.propertiesIcon16, true);
    	
        initComponents();
    }

    private void initComponents() {
        // Keeps the JavaFX runtime running when its last window closes, so panels created later
        // can still post work to it.
        Platform.setImplicitExit(false);
        
        jfxPanel = new JFXPanel();
        setLayout(new BorderLayout());
        add(jfxPanel, BorderLayout.CENTER);
        
        createScene();
    }

    private void createScene() {
    	Platform.runLater(new Runnable() {
            @Override
            public void run() {
                WebView view = new WebView();
                engine = view.getEngine();
                view.setContextMenuEnabled(false);
                /*
                 * Listener to know what has been set when a site is being loaded in the engine.
                 */
                engine.getLoadWorker().stateProperty().addListener(			
                        new ChangeListener<Worker.State>() {
                            @Override public void changed(ObservableValue ov, Worker.State oldState, Worker.State newState) {
	                        	// This runs on every successful load, including navigation inside
	                        	// the page, and each time it builds a new responder. A page
	                        	// without setupJava makes executeScript throw JSException, which
	                        	// shows the error message.
	                        	if (newState == Worker.State.SUCCEEDED) {
	                        		JavaScriptResponder responder = new JavaScriptResponder(target,engine);
			        				JSObject jsobj;
			        				try{
				        				jsobj = (JSObject)engine.executeScript("window"); 
				        			    jsobj.setMember("java", responder);
				        			    engine.executeScript("setupJava();");
			        				}catch(JSException e){
			        					responder.showErrorMessage("There was an error responding to this request.");
			        				}
	                        	}
                            }
                        }); 
                
                jfxPanel.setScene(new Scene(view));
            }
        });
    }

    public void loadURL(final String path) {
    	// "help.html#intro" splits into url "help.html" and hash "#intro". Text after a second '#'
    	// is dropped, so "a#b#c" gives hash "#b". A path made only of '#' characters splits to an
    	// empty array; the fallback then gives url = path and hash "#".
    	String[] urlParts = path.split("#");
		
		if(urlParts.length < 1){
			urlParts = new String[]{path, ""};
		}
		
		final String url = 
			urlParts.length > 1 ? 
			urlParts[0] :
			path;
		
		final String hash = 
			urlParts.length > 1 ? 
			"#"+urlParts[1] : 
			"";
		
		Platform.runLater(new Runnable() {
            @Override
            public void run() {
            	// A name without a leading slash resolves against this class's package, and one
            	// with a leading slash resolves from the classpath root; only when neither is
            	// found is the text treated as a web address.
            	URL resource = SimpleSwingBrowserPanel.class.getResource(url);
            	String tmp = resource == null ? null : resource.toExternalForm();

                if (tmp == null) {
                    tmp = toURL("http://" + url);
                }
                
                engine.load(tmp+hash);
            }
        });
    }

    /**
     * Returns null when the text is not a well-formed URL.
     */
    private static String toURL(String str) {
        try {
            return new URL(str).toExternalForm();
        } catch (MalformedURLException exception) {
            return null;
        }
    }
}
