/*
 * A type-safe set of message kinds with integer codes. createType hands out codes in declaration
 * order starting at 0 and appends each instance to elements. get maps a code read from a stream
 * back to its instance by list index, so OUT_LINK is 0 and URI_SET is 7.
 */
package no.zenlara.messages.anchortextmessages;

import java.util.ArrayList;

public class AnchortextmessagesMsgdefs{
    private final String name;
    private final int code;
	private static int num = -1;
	private static int size = 8;
	/**
	 * num, size and elements are declared above the constants because static initializers run in
	 * text order, and createType needs elements to exist already.
	 */
	private static ArrayList elements = 
		new ArrayList(AnchortextmessagesMsgdefs.size);

	public static AnchortextmessagesMsgdefs createType (String name) {
		AnchortextmessagesMsgdefs.num = AnchortextmessagesMsgdefs.num+1;
		AnchortextmessagesMsgdefs tmp = 
			new AnchortextmessagesMsgdefs(name, AnchortextmessagesMsgdefs.num);
		AnchortextmessagesMsgdefs.elements.add(tmp);
		return tmp;
	}

	/**
	 * Example: get(4) returns ANCHOR; any code outside 0..7 throws IndexOutOfBoundsException.
	 */
	public static AnchortextmessagesMsgdefs get (int num) {
		return (AnchortextmessagesMsgdefs)AnchortextmessagesMsgdefs.elements.get(num);
	}

	public static int getSize () {
		return AnchortextmessagesMsgdefs.size;
	}

    /**
     * Instances built directly are not added to elements, so get never returns them.
     */
    public AnchortextmessagesMsgdefs(String name, int num){
        this.name = name;
        this.code = num;
    }
    public int getCode(){
        return code;
    }
    public String getName(){
        return name;
    }
    
    public String toString(){
        return new StringBuffer(getClass().toString()).
        append("[").
        append(getName()).
        append(":").
        append(getCode()).
        append("]").
        toString();
    }
    
    /**
     * Reordering these lines changes the code of every later kind as written on the wire.
     */
    public static final AnchortextmessagesMsgdefs OUT_LINK = createType("OUT_LINK");
    public static final AnchortextmessagesMsgdefs OUT_LINK_SET = createType("OUT_LINK_SET");
    public static final AnchortextmessagesMsgdefs IN_LINK = createType("IN_LINK");
    public static final AnchortextmessagesMsgdefs IN_LINK_SET = createType("IN_LINK_SET");
    public static final AnchortextmessagesMsgdefs ANCHOR = createType("ANCHOR");
    public static final AnchortextmessagesMsgdefs ANCHOR_SET = createType("ANCHOR_SET");
    public static final AnchortextmessagesMsgdefs URI_EQUIVALENCE = createType("URI_EQUIVALENCE");
    public static final AnchortextmessagesMsgdefs URI_SET = createType("URI_SET");

}
