package no.zenlara.ds.content;

public abstract class ChainingContentSerializer 
    extends AbstractContentSerializer 
{
    private final IContentSerializer chained;
    
    private boolean terminator = false;
    
    protected ChainingContentSerializer() {
        this(null);
    }
    
    protected ChainingContentSerializer(IContentSerializer chained) {
        this.chained = chained;
    }
    
    public boolean isTerminator() {
        return terminator;
    }
    
    public void setTerminator(boolean t) {
        terminator = t;
    }
    
    public final Object serialize(Object object) 
            throws ContentSerializeException 
    {
        // This stage's processed() runs first. An object it refuses goes to the chained
        // serializer, unless there is none or terminator is set, which ends the chain here.
        try {
            return processed(object);
        } catch (ContentSerializeException e) {
            if (chained == null || terminator) {
                throw e;
            }
            return chained.serialize(object);
        }
    }
    
    protected abstract Object processed(Object object) 
            throws ContentSerializeException;
 

}
