/*
 * Bridges a JavaFX WebEngine page and the application for one target object. The request methods
 * start server commands and pass this responder to them. Results come back through sendResponse,
 * which serialises them to JSON with Gson, or through sendJsonResponse, which takes JSON text that
 * is already built. Either way the JSON is embedded in a JavaScript string literal and handed to
 * the page's javaFxBridge.setResponse on the JavaFX thread. Any script error is shown in a Swing
 * dialog.
 */
package main.gui;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import ipath.cmds.GetConnectionPathCmd;
import ipath.cmds.GetXslRoutingDebugInfoCmd;

import java.lang.reflect.Type;

import javafx.application.Platform;
import javafx.scene.web.WebEngine;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import main.global.GlobalVar;

import netscape.javascript.JSException;

import project.api.data.BaseObject;
import project.api.data.XSLTrunk;

public class JavaScriptResponder 
{
  private BaseObject target;
  private WebEngine engine;

  public JavaScriptResponder(BaseObject target, WebEngine engine) 
  {
      this.target = target;
      this.engine = engine;
  }

  public void requestData() 
  {
    System.out.println("JavaScriptResponder.getData:" + target);
    GetConnectionPathCmd getConnectionPathCmd = new GetConnectionPathCmd(this);
    // The target's id and type identify the object whose connection path the command fetches.
    int memberId = target.getObjectId();
    int memberType = target.getObjectType();
    getConnectionPathCmd.Execute(GlobalVar.serverHandle, memberId, memberType);
  }  
  
  public void requestXSLRoutingDebugData() 
  {
    System.out.println("JavaScriptResponder.requestXSLRoutingDebugData:" + target);

    // The wait cursor is set on the main window before the command is executed.
    CursorControl.startWaitCursor(GlobalVar.appMain);
    GetXslRoutingDebugInfoCmd getXslRoutingDebugInfoCmd = new GetXslRoutingDebugInfoCmd(GlobalVar.appMain, this, target.getObjectId());
    getXslRoutingDebugInfoCmd.Execute();
  }      

  public void sendJsonResponse(String input) 
  {
    // Strip out newline characters. We don't want these in the JSON.
    input = input.trim();
    input = input.replace("\n", "");
    // Escape backslashes and single quotes so the JSON stays inside the JS string literal.
    final String json = input.replace("\\", "\\\\").replace("'", "\\'");
    
    // Run the script on the JavaFX application thread.
    Platform.runLater( new Runnable() 
    {
      @Override public void run() 
      {
          // Example: the input {"a":"it's"} becomes javaFxBridge.setResponse(' {"a":"it\'s"} ')
          // and the page receives the original text padded with one space on each side.
          String script = "javaFxBridge.setResponse('" + " " + json + " " + "')" + " ";
        try
        {
          // executeScript has to run on the JavaFX application thread, which is why it is inside
          // runLater. A JSException from the page is caught and shown as a message instead of
          // being propagated.
          engine.executeScript(script);
        }
        catch(JSException jsE)
        {
          showErrorMessage("There was an error displaying this data.");
        }
      }
    });
  }
   
  // This method will use GSON to serialize the object passed in, to pass a JavaScript Object to the web page.  
  public void sendResponse(Object result) 
  {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.disableHtmlEscaping();
    // A new Gson instance is built on each call. The adapter applies to every XSLTrunk anywhere
    // inside result, not only at the top level.
    Gson gson = gsonBuilder.registerTypeAdapter(XSLTrunk.class, new XSLTrunkAdapter()).create();
    String json = gson.toJson(result);
    sendJsonResponse(json);
  }    
  
  // Custom serializer for XSLTrunk - trunks with an empty name are not sent to the js.  
  public class XSLTrunkAdapter implements JsonSerializer<XSLTrunk> 
  {
    @Override    
    public JsonElement serialize(XSLTrunk t, Type type, JsonSerializationContext jsc) 
    {
      String trunkName = t.getTrunkName();
      // An empty name yields no object for this trunk. A null name would throw from equals.
      if (trunkName.equals("")) 
      {
        return null;
      }
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("trunkName", trunkName);
      // This flag comes from the logged-in user, not from the trunk, so every trunk in one
      // response carries the same value.
      jsonObject.addProperty("userIsAdmin", Boolean.valueOf(GlobalVar.currentUser.getSecurityLevel().equals("Administrator")));
      jsonObject.addProperty("inPartition", Boolean.valueOf(t.inPartition()));
      jsonObject.addProperty("isAlarmed", Boolean.valueOf(t.isAlarmed()));
      jsonObject.addProperty("isDegraded", Boolean.valueOf(t.isDegraded()));
      jsonObject.addProperty("isLiveCongested", Boolean.valueOf(t.isLiveCongestionAlarmState()));
      jsonObject.addProperty("isLiveThreshold", Boolean.valueOf(t.isLiveThresholdAlarmState()));
      jsonObject.addProperty("isFailed", Boolean.valueOf(t.isFailed()));

      return jsonObject;
    }
  }  
  
  public void showErrorMessage(String message) 
  {
    // The dialog is queued on the Swing event thread because the caller in this class runs on the
    // JavaFX thread.
    SwingUtilities.invokeLater( new Runnable() 
    {
      @Override
      public void run() 
      {
        JOptionPane.showMessageDialog(GlobalVar.appMain, message);
      }
    });
  }    
  
  public void printData(String data) 
  {
    System.out.println("event from javascript:" + data);
  }
}
