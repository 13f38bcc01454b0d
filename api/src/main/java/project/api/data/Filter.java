/*
 * Holds a filter as an ordered list of FilterMember entries, together with a scope type,
 * precedence, egress and deny-last flags and a description. Entries are matched by the pair of
 * member id and member type in getMember, isMember, removeMember and reviseMember.
 * isMember(BaseObject) compares an object's own id and type against that pair. canAddMember
 * accepts only Rule objects. The copy constructor shares its member list with the source, while
 * update copies only scalar fields and leaves the members alone.
 */
package project.api.data;

import java.awt.Color;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import project.api.constants.FilterConstants;
import project.api.constants.GenConstants;

public class Filter extends BaseObject {
    
    /**
     * Tags the object as a filter and registers a JVM-local object-reference DataFlavor, so drag
     * and drop inside the same JVM hands over this Filter instance itself.
     */
    public Filter(){
        super.setObjectType(OBJ_TYPE_FILTER);
        super.setDataFlavor(new DataFlavor(Filter.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Filter"));
    }
    
    /**
     * Sets the scope type that isTemplate, isLocal and isGlobal compare against, plus the
     * drag-and-drop flavor.
     */
    public Filter(int ntype){
        this.setType(ntype);
        super.setDataFlavor(new DataFlavor(Filter.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Filter"));
    }
    
    public Filter(Filter source){
        super.setObjectName(source.getObjectName());
        this.setDescription(source.getDescription());
        this.setType(source.getType());
        this.setPrecedence(source.getPrecedence());
        // The list is shared, not copied: members added or removed through either filter are seen
        // by both.
        this.members = source.getMembers();        
        super.setObjectId(source.getObjectId());
        super.setObjectType(OBJ_TYPE_FILTER);
        this.setValidForEgress(source.isValidForEgress());
        this.setDenyLastRule(source.isDenyLastRule());
        super.setDataFlavor(new DataFlavor(Filter.class, 
        "application/x-java-jvm-local-objectref;class=project.api.data.Filter"));
    }

	/**
	 * Copies the name, description, precedence, type, flags, id and object type from source but
	 * not the member list, so members must change through addMember, removeMember or reviseMember.
	 */
	public void update(Filter source){
      
      super.setObjectName(source.getObjectName());
      this.setDescription(source.getDescription());
      this.setPrecedence(source.getPrecedence());
      this.setType(source.getType());
      this.setValidForEgress(source.isValidForEgress());
      this.setDenyLastRule(source.isDenyLastRule());
	  super.setObjectId(source.getObjectId());
	  super.setObjectType(source.getObjectType());     
    }



    @Override
    public String toString(){
        
        String name = this.getObjectName();
        // An unnamed filter is labelled by its first member, so members [r1, r2] give r1's text;
        // with no members it falls back to "ANOM".
        if(name.isEmpty() ){
            if( members.size() > 0 ){
               return members.get(0).toString();
            } else {
               return "ANOM";
            }
        }else{
            return name;
        }
        
    }
    
    @Override
    public boolean isSecure(){
        for(FilterMember member : members){
            BaseObject obj = member.getMemberObject();
            if( obj != null ){
                if( obj.isSecure() ){
                    return true;
                }
            }
        }    
        
        return false;
    }

    public boolean canAddMember(BaseObject element){
        boolean can_add = false;
        if( element instanceof Rule ){
            can_add = true;
        }
        return can_add;
    }

    @Override
    public ImageIcon getIcon() {
        ImageIcon image = FilterConstants.filterIcon16;

        // For a secure filter the 16-pixel filter icon is overlaid with FilterConstants.not_secure
        // through mergeIcons; otherwise the plain icon is returned.
        if (this.isSecure()) {
            image = mergeIcons(image, FilterConstants.not_secure);
        }
        return image;
    }
    
    /**
     * Scales with SCALE_SMOOTH and wraps the result in a new ImageIcon; the passed icon is left
     * unchanged.
     */
    public ImageIcon resizeIcon(ImageIcon icon, int width, int height){
        Image img = icon.getImage() ; 
        // transform it 
        Image newimg = img.getScaledInstance(width, height,  java.awt.Image.SCALE_SMOOTH ) ; 
        // create a new imageicon
        return new ImageIcon(newimg);  
    }

    
    public boolean isTemplate (){ return this.getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE; }
    
    public boolean isLocal (){ return this.getType() == GenConstants.I_OBJECT_SCOPE_LOCAL; }
    
    public boolean isGlobal (){ return this.getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL; }
    
    /**
     * Linear search by member id and member type; returns the first match, or null when none
     * matches.
     */
    public FilterMember getMember( int iid, int itype  ){
        
        for (FilterMember member : members) {
            if( member.getMemberId()==iid && member.getMemberType() == itype){
                return member;
            }
        }
        return null;
    }
    
    public ArrayList<FilterMember> getMembers(){
        return members;
    }
     
    public boolean isMember( int iid, int itype  ){
        for (FilterMember member : members) {
            if( member.getMemberId()==iid && member.getMemberType() == itype){

                return true;
            }
        }
        return false;
    }

    public boolean isMember( BaseObject element ){
        return isMember( element.getObjectId(), element.getObjectType()  );
    }

    /**
     * Appends to the current list rather than replacing it, so passing the same list twice
     * duplicates every entry.
     */
    public void setMembers(ArrayList<FilterMember> mbrs){
        members.addAll(mbrs);
    }
    
	@Override
   public boolean equals( Object o )
   {
      return this == o;
   }
   
	@Override
   public int hashCode(){
      // With assertions enabled (-ea) this throws AssertionError; otherwise every filter hashes to
      // 42, which still agrees with the identity equals above.
      assert false : "hashCode not designed" ;
      return 42 ; //  any arbitrary constant will do
	}
   
   /**
    * This is an overload, not an override: it is picked only when the argument's static type is
    * Filter and compares object ids, while collections call the identity equals(Object).
    */
   public boolean equals(  Filter other )
   {
      if( this.getObjectId() == other.getObjectId()){
         return true;
      } else {
         return false;
      }
   }  


    public void addMember(FilterMember member) {
        members.add(member);
    }

    public void addMember(FilterMember member, int position) {
        // ArrayList insert: position must lie between 0 and the member count, or
        // IndexOutOfBoundsException is thrown.
        members.add(position, member);
    }

    public void removeMember(FilterMember member) {
        removeMember(member.getMemberId(), member.getMemberType());
    }

    public void removeMember(int iid, int itype) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getMemberId() == iid && members.get(i).getMemberType() == itype) {
                members.remove(i);
                // Steps back after a removal so the entry shifted into slot i is tested too; with
                // matches at indexes 2 and 3, removing 2 moves the second match to 2, where it is
                // then tested and removed.
                i--;
            }
        }
    }

    /**
     * Replaces the stored entry having the same id and type with element, carrying over the stored
     * member object, then re-inserts element at element.getPosition(), which must lie within
     * 0..size after the removal.
     */
    public void reviseMember(FilterMember element) {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).getMemberId() == element.getMemberId() && members.get(i).getMemberType() == element.getMemberType()) {
                element.setMemberObject(members.get(i).getMemberObject());
                members.remove(i);
                members.add(element.getPosition(), element);
            }
        }
    }
 
    public int getMemberCount() {
        return members.size();
    }


	public String getDescription(){
        return desc.toString();
    }
    
    public void setDescription(String text){
        // Clears and refills the single buffer, so the description is replaced rather than
        // appended to.
        desc.setLength(0);
        desc.append(text);
    }

    public void setType(int newType){
        type = newType;
    }

    public int getType(){
        return type;
    }

    public void setPrecedence(int value){
        precedence = value;
    }

    public int getPrecedence(){
        return precedence ;
    }
    
    @Override
    public Color getColor(){
        return color_yellow;
    }
    
    public void setValidForEgress(boolean validEgress){
        validForEgress = validEgress;
    }

    public boolean isValidForEgress(){
        return validForEgress ;
    }
       
    public void setDenyLastRule(boolean denyLast){
        denyLastRule = denyLast;
    }

    public boolean isDenyLastRule(){
        return denyLastRule ;
    }
    

    /***********************************************************
     * 
     * Data
     * 
     **********************************************************/
    
    private StringBuffer desc = new StringBuffer(250) ; 
    /**
     * Scope code compared by isTemplate, isLocal and isGlobal.
     */
    private int type = 0 ;
    private int precedence = 0;
    private boolean validForEgress = false;  
    private boolean denyLastRule = false;     
    private ArrayList<FilterMember> members = new ArrayList<FilterMember >();
    /**
     * Semi-transparent yellow (alpha 150) returned by getColor.
     */
    private Color color_yellow = new Color (250,250,167,150);  
    private static final long serialVersionUID = 1L ;
}
