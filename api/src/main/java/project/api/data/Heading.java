/*
 * Records a heading's id and type, and the id and type of its source. It keeps its own id field
 * and overrides getObjectId to return it. So setId and getObjectId work as a pair, and the copy
 * constructor carries the id across through them.
 */
package project.api.data;

public class Heading extends BaseObject
{
    public Heading()
    {
        setObjectType(OBJ_TYPE_HEADING);
    }

    public Heading(Heading other)
    {
        setId(other.getObjectId());
        setType(other.getType());
        setSourceId(other.getSourceId());
        setSourceType(other.getSourceType());
        setObjectType(OBJ_TYPE_HEADING);
    }

    /**
     * Multiplies level by ten, so level 7 gives 70. No bounds are applied to the input or the
     * result.
     */
    public int getPercentUsage(int level)
    {
        return (level * 10);
    }

    public int getObjectId()
    {
        return id;
    }

    public void setId(int identifier)
    {
        id = identifier;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int t)
    {
        type = t;
    }

    public int getSourceId()
    {
        return source_id;
    }

    public void setSourceId(int sourceIdentifier)
    {
        source_id = sourceIdentifier;
    }

    public int getSourceType()
    {
        return source_type;
    }

    public void setSourceType(int sourceType)
    {
        source_type = sourceType;
    }

    private int id = 0;
    private int type = 0;
    private int source_id = 0;
    private int source_type = 0;

    private static final long serialVersionUID = 1L;
}
