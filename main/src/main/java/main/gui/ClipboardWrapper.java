/*
 * Copies model objects to two clipboards at once. The system clipboard gets their text form, while
 * a private in-process Clipboard keeps the objects through BaseObjectTransferable. Reads come only
 * from the private one. get keeps objects of the requested type that still exist in
 * GlobalVar.SystemData. The canPasteTo checks combine a user security bit with whether objects of
 * suitable types are waiting.
 */
package main.gui;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import main.global.GlobalVar;

import project.api.data.BaseObject;

public class ClipboardWrapper{

    public ClipboardWrapper(){
    }

    /**
     * Wraps a single object in a list so both clipboards are filled the same way.
     */
    public void put(BaseObject data){
        ArrayList<BaseObject> arrayData = new ArrayList<BaseObject>();
        arrayData.add(data);
        put(arrayData);
    }

    /**
     * An empty list leaves both clipboards as they were. Text entries are joined by a newline
     * followed by a carriage return, with no separator after the last; three objects give two
     * separators.
     */
    public void put(ArrayList<BaseObject> data){
        if(data.isEmpty() == false){
            StringBuilder strBuf = new StringBuilder();
            for(int i = 0; i < data.size(); i++){
                strBuf.append(data.get(i).toString());
                if((i+1) != data.size()){
                    strBuf.append("\n\r");
                }
            }
            // No ClipboardOwner is passed, so losing ownership goes unreported.
            systemClipboard.setContents(new StringSelection(strBuf.toString()), null);
            localClipboard.setContents(new BaseObjectTransferable(data), null);
        }
    }

    public ArrayList<BaseObject> get(int type){

        // Get the clipboard contents if present
        ArrayList<BaseObject> clipboard_objects = getAll();

        // Validate clipboard objects
        ArrayList<BaseObject> return_objects = new ArrayList<BaseObject>();

        for(BaseObject o : clipboard_objects) {
            // Objects deleted from the system data since they were copied are left out.
            if(o.getObjectType() == type && GlobalVar.SystemData.getDataObject(o.getObjectId(), o.getObjectType()) != null) {
                return_objects.add(o);
            }
        }

        return return_objects;

    }

    /**
     * Returns an empty list when the private clipboard is empty or its contents cannot be read in
     * BaseObject's flavor; the failure is logged.
     */
    private ArrayList<BaseObject> getAll(){

        // Get the clipboard contents if present
        ArrayList<BaseObject> clipboard_objects = new ArrayList<BaseObject>();
        Transferable trans;
        trans = localClipboard.getContents(null);
            if(trans != null) {
                try {
                    clipboard_objects = (ArrayList<BaseObject>)trans.getTransferData(new BaseObject().getDataFlavor());
                } catch (UnsupportedFlavorException ex) {
                    Logger.getLogger(ClipboardWrapper.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IOException ex) {
                    Logger.getLogger(ClipboardWrapper.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        return clipboard_objects;
    }

    /**
     * True when get(type) returns at least one object. Each call reads the private clipboard and
     * checks the system data again, so the canPasteTo methods repeat that work for every type they
     * test.
     */
    public boolean any(int type){

        ArrayList<BaseObject> clipboard_objects = this.get(type);

        for(BaseObject o : clipboard_objects){
            if(o.getObjectType() == type){
                return true;
            }
        }

        return false;
    }

    public boolean canPasteToPort(){
        return any(BaseObject.OBJ_TYPE_PORT);
    }

    public boolean  canPasteToDomain(){
        return any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT) || any(BaseObject.OBJ_TYPE_RULE) || any(BaseObject.OBJ_TYPE_XSLTRUNK) || any(BaseObject.OBJ_TYPE_DEVICE_MEMBER);
    }

    public boolean  canPasteToGroup(){
        // Group, ingress and egress pastes all require the same group security bit and accept
        // ports or sub-ports.
        if(GlobalVar.userSecurity.checkGroupSecurityBit(8)) {
            return any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT);
        } else {
            return false;
        }
    }

    public boolean  canPasteToIngress(){
        if(GlobalVar.userSecurity.checkGroupSecurityBit(8)) {
            return any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT);
        } else {
            return false;
        }
    }

    public boolean  canPasteToEgress(){
        if(GlobalVar.userSecurity.checkGroupSecurityBit(8)) {
            return any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT);
        } else {
            return false;
        }
    }

    public boolean  canPasteToEquipment(){
        // Equipment uses its own security bit but accepts the same port and sub-port types.
        if(GlobalVar.userSecurity.checkEquipmentSecurityBit(8)) {
            return any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT);
        } else {
            return false;
        }
    }

    public boolean  canPasteToFilter(){
        // Filters accept rules and streams accept packet definitions, both gated on the same
        // filter security bit.
        if(GlobalVar.userSecurity.checkFilterSecurityBit(1)) {
            return any(BaseObject.OBJ_TYPE_RULE);
        } else {
            return false;
        }
    }

    public boolean  canPasteToStream(){
        if(GlobalVar.userSecurity.checkFilterSecurityBit(1)) {
            return any(BaseObject.OBJ_TYPE_PACKET_DEF);
        } else {
            return false;
        }
    }

    public boolean  canPasteToTopology(){
        // Topology accepts the widest set of object types.
        if(GlobalVar.userSecurity.checkConnectionSecurityBit(2)) {
            return  any(BaseObject.OBJ_TYPE_PORT) || any(BaseObject.OBJ_TYPE_SUBPORT) || any(BaseObject.OBJ_TYPE_GROUP) || any(BaseObject.OBJ_TYPE_INGRESS) || any(BaseObject.OBJ_TYPE_FILTER)
                 || any(BaseObject.OBJ_TYPE_RULE) || any(BaseObject.OBJ_TYPE_EGRESS) || any(BaseObject.OBJ_TYPE_IMPAIRMENT) || any(BaseObject.OBJ_TYPE_STREAM) || any(BaseObject.OBJ_TYPE_STICKY_NOTE)
                 || any(BaseObject.OBJ_TYPE_DEVICE_MEMBER) || any(BaseObject.OBJ_TYPE_DEVICE) || any(BaseObject.OBJ_TYPE_BASE_OBJECT);
        } else {
            return false;
        }
    }

    int swiHandle = 0;
    /**
     * Held in this process only; other applications see just the text placed on systemClipboard.
     */
    private Clipboard localClipboard = new Clipboard("UCMS Clipboard");
    private Clipboard systemClipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
}
