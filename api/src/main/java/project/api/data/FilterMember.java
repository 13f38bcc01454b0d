/*
 * Links a filter, by filter id, to one member object identified by member id and member type, and
 * keeps a position that Filter.reviseMember uses when it re-inserts the entry. The id and type
 * pair is what Filter uses to find, remove and revise entries. Every constructor sets the object
 * type to filter member, and the member object is held as a direct reference next to its ids.
 */
package project.api.data;

public class FilterMember extends BaseObject{

    public FilterMember(){
        super.setObjectId( 0 );
        super.setObjectType(OBJ_TYPE_FILTER_MEMBER);

    }

    public FilterMember(int fid, int mid, int mtype, int mposition){
        this.setFilterId(fid); 
        this.setMemberId(mid) ;
        this.setMemberType(mtype) ;
        this.setPosition(mposition);
        // A new entry starts with object id 0, whatever filter or member ids are given.
        super.setObjectId( 0 );
        super.setObjectType(OBJ_TYPE_FILTER_MEMBER);
    }

    /**
     * Copies the ids and position from source but attaches obj, not source's object, as the member
     * object.
     */
    public FilterMember(FilterMember source, BaseObject obj){
        this.setFilterId(source.getFilterId()); 
        this.setMemberId(source.getMemberId()) ;
        this.setMemberType(source.getMemberType()) ;
        this.setPosition(source.getPosition());
        this.setMemberObject(obj) ;
        super.setObjectId(source.getObjectId());
        super.setObjectType(OBJ_TYPE_FILTER_MEMBER);
    }

    public FilterMember(FilterMember source){
        this.setFilterId(source.getFilterId()); 
        this.setMemberId(source.getMemberId()) ;
        this.setMemberType(source.getMemberType()) ;
        this.setPosition(source.getPosition());
        this.setMemberObject(source.getMemberObject()) ;
        super.setObjectId(source.getObjectId());
        super.setObjectType(OBJ_TYPE_FILTER_MEMBER);
    }

    /**
     * Copies ids, position and object type only; the member object and object id stay as they
     * were.
     */
    public void update(FilterMember member){
        this.setFilterId(member.getFilterId()); 
        this.setMemberId(member.getMemberId()) ;
        this.setMemberType(member.getMemberType()) ;
        this.setPosition(member.getPosition());
        super.setObjectType(member.getObjectType());
    }

    public int getFilterId(){
        return filter_id; 
    }
    
    public void setFilterId(int id){
        filter_id = id;
    }

    public int getMemberId(){
        return member_id; 
    }
    
    public void setMemberId(int id){
        member_id = id ;
    }

    public int getMemberType(){
        return member_type; 
    }
    
    public void setMemberType(int membertype){
        member_type = membertype ;
    }
    @Override
    public String toString(){

        return this.getMemberObject().toString();
    }

    public int getPosition(){
        return position;
    }

    public void setPosition(int p ){
        position = p;
    }
 
    public BaseObject getMemberObject(){
        return member;
    }

    public void setMemberObject(BaseObject new_member){
        this.member = new_member;
    }

    
    /***********************************************************
     * 
     * Data
     * 
     **********************************************************/
    
    private int record_id = 0;
    private int filter_id = 0;
    private int member_id = 0;
    private int member_type = 0; 
    private int position = 0;
    private BaseObject member;
    private static final long serialVersionUID = 1L ;
    
 }
