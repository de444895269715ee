/*
 * Recursive-descent parser, built on ANTLR's LLkParser with one token of lookahead, that turns a
 * token stream of enum and entity declarations into AST nodes made through ASTFactory.
 * specification() is the entry point: it calls definition() for each declaration, which descends
 * into enum_dcl or entity_dcl and from there into identifier, inheritance, entity_body, export and
 * the type rules. Every rule catches its own RecognitionException and reports it through
 * reportError, which counts it in errors. It then skips to a recovery set of its own and returns
 * what it built, often null. Token type numbers come from CheetahTokenTypes and must agree with
 * the order of _tokenNames.
 */
package no.zenlara.cheetah.grammar;

import antlr.LLkParser;
import antlr.NoViableAltException;
import antlr.ParserSharedInputState;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenBuffer;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.collections.impl.BitSet;

import java.util.Vector;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;
import no.zenlara.cheetah.ast.ITypeUsage;

public class CheetahParser extends LLkParser implements CheetahTokenTypes
 {

/**
 * k is the lookahead depth handed to LLkParser; setting tokenNames lets ANTLR's error messages
 * show names such as "entity" instead of bare numbers.
 */
protected CheetahParser(TokenBuffer tokenBuf, int k) {
  super(tokenBuf,k);
  tokenNames = _tokenNames;
}

/**
 * The public constructors fix lookahead at 1, which is all the rules need, since every decision
 * below reads only LA(1).
 */
public CheetahParser(TokenBuffer tokenBuf) {
  this(tokenBuf,1);
}

protected CheetahParser(TokenStream lexer, int k) {
  super(lexer,k);
  tokenNames = _tokenNames;
}

public CheetahParser(TokenStream lexer) {
  this(lexer,1);
}

/**
 * Reads from input state shared with another parser, again with lookahead 1.
 */
public CheetahParser(ParserSharedInputState state) {
  super(state,1);
  tokenNames = _tokenNames;
}

/** The number of errors reported so far; the rules recover from each, so the result may be partial. */
public int errors = 0;

/**
 * Counts the error before the inherited reporting runs, so a caller can check errors after
 * specification() returns to tell a partial result from a full one.
 */
public void reportError(RecognitionException ex) {
  errors++;
  super.reportError(ex);
}

	/**
	 * Parses one or more definitions up to the end of the input. With none, the loop throws, the
	 * error is reported and an empty Vector is returned. A definition that failed is still added,
	 * as null; every such failure is counted in errors.
	 */
	public final Vector  specification() throws RecognitionException, TokenStreamException {
		Vector spec = new Vector();;
		
		INode def = null;
		
		
		try {      // for error handling
			{
			int _cnt3=0;
			_loop3:
			do {
				// A definition can only start with enum, root or entity, so these three keywords
				// decide whether another round runs.
				if ((LA(1)==LITERAL_enum||LA(1)==LITERAL_root||LA(1)==LITERAL_entity)) {
					def=definition();
					spec.add(def);
				}
				else {
					// _cnt3 enforces the minimum of one definition; after that, any other token
					// ends the list, and must then be the end of the input.
					if ( _cnt3>=1 ) { break _loop3; } else {throw new NoViableAltException(LT(1), getFilename());}
				}
				_cnt3++;
			} while (true);
			}
			// After the list, anything but end of input is an error; for example, a stray "}"
			// after the last ";" lands in the catch below.
			match(Token.EOF_TYPE);
		}
		catch (RecognitionException e) {
			// Recovery, repeated in each rule: report the error, drop the offending token, then
			// skip ahead to a token in this rule's recovery set so the caller can go on from
			// there.
			reportError(e);
			consume();
			consumeUntil(_tokenSet_0);
		}
		return spec;
	}
	
	public final INode  definition() throws RecognitionException, TokenStreamException {
		INode n = null;;
		
		
		try {      // for error handling
			// One token decides: enum leads to enum_dcl, root or entity to entity_dcl, and either
			// must end with ";". If recovery runs, n stays null.
			switch ( LA(1)) {
			case LITERAL_enum:
			{
				n=enum_dcl();
				match(4); // ";"
				break;
			}
			case LITERAL_root:
			case LITERAL_entity:
			{
				n=entity_dcl();
				match(4); // ";"
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_1);
		}
		return n;
	}
	
	public final IEnum  enum_dcl() throws RecognitionException, TokenStreamException {
		IEnum enu = null;;
		
		String ident1 = null;
		Vector enum_vec = null;
		
		
		try {      // for error handling
			// Example: enum Color { red, green } reads the name Color, takes [red, green] from
			// enum_list and builds the enum from both; definition() then matches the closing ";".
			match(LITERAL_enum);
			ident1=identifier();
			match(6); // "{"
			enum_vec=enum_list();
			match(7); // "}"
			enu = ASTFactory.instance().createEnum(ident1, enum_vec);
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_2);
		}
		return enu;
	}
	
	public final IEntity  entity_dcl() throws RecognitionException, TokenStreamException {
		IEntity ent = null;;
		
		boolean isroot = false; 
		ITypeUsage base = null;
		
		
		
		try {      // for error handling
			// The optional root keyword only sets isroot; the entity keyword is required either
			// way.
			switch ( LA(1)) {
			case LITERAL_root:
			{
				match(LITERAL_root);
				isroot = true;
				break;
			}
			case LITERAL_entity:
			{
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			match(LITERAL_entity);
			String ident1;
			ident1=identifier();
			// After the name, "{" means no base type and ":" means a base follows; entity Car :
			// Vehicle { } sets base to a type usage named Vehicle, and base stays null otherwise.
			switch ( LA(1)) {
			case 6: // "{"
			{
				break;
			}
			case 11: // ":"
			{
				base=inheritance();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			Vector entit_vec;
			entit_vec=entity_body();
			// If any step above failed, this line is skipped and ent is returned as null.
			ent = ASTFactory.instance().createEntity(ident1, base, entit_vec, isroot);
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_2);
		}
		return ent;
	}
	
	public final String  identifier() throws RecognitionException, TokenStreamException {
		String ident = null;;
		
		
		// Since match throws before the assignment, a failed match returns this starting value
		// rather than null.
		ident = "";
		
		
		try {      // for error handling
			Token  i = null;
			// The token is read before match consumes it, so its text can still be taken
			// afterwards.
			i = LT(1);
			match(IDENT);
			ident = i.getText();
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_3);
		}
		return ident;
	}
	
	public final Vector  enum_list() throws RecognitionException, TokenStreamException {
		Vector ns = new Vector();;
		
		
		try {      // for error handling
			String ident2;
			// At least one name is required and each further name needs a leading ","; a trailing
			// comma, as in { a, }, makes identifier report an error on "}".
			ident2=identifier();
			ns.add(ident2);
			{
			_loop10:
			do {
				if ((LA(1)==8)) { // ","
					match(8);
					String ident3;
					ident3=identifier();
					ns.add(ident3);
				}
				else {
					break _loop10;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_4);
		}
		// After an error, the names read so far are returned.
		return ns;
	}
	
	public final ITypeUsage  inheritance() throws RecognitionException, TokenStreamException {
		ITypeUsage base = null;
		
		String ident=null;;
		
		
		try {      // for error handling
			// The base is kept as a type usage built from the name, not as a resolved entity.
			match(11); // ":"
			ident=identifier();
			base = ASTFactory.instance().createTypeUsage(ident);
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_5);
		}
		return base;
	}
	
	public final Vector  entity_body() throws RecognitionException, TokenStreamException {
		Vector ns = new Vector();;
		
		
		try {      // for error handling
			INode attr=null;
			// Zero or more exports may sit between the braces, so entity E { } yields an empty
			// Vector.
			match(6); // "{"
			{
			_loop15:
			do {
				if ((LA(1)==LITERAL_attribute||LA(1)==LITERAL_collection)) {
					attr=export();
					ns.add(attr);
				}
				else {
					break _loop15;
				}
				
			} while (true);
			}
			match(7); // "}"
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_2);
		}
		return ns;
	}
	
	public final INode  export() throws RecognitionException, TokenStreamException {
		// Declared as IAttribute yet also assigned coll_dcl's ICollection, which the Java type
		// rules allow only because ICollection is a subtype of IAttribute.
		IAttribute export = null;;
		
		
		try {      // for error handling
			// The leading keyword picks the form, and each must end with ";", as in attribute int
			// age;.
			switch ( LA(1)) {
			case LITERAL_attribute:
			{
				export=attr_dcl();
				match(4); // ";"
				break;
			}
			case LITERAL_collection:
			{
				export=coll_dcl();
				match(4); // ";"
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_6);
		}
		return export;
	}
	
	public final ICollection  coll_dcl() throws RecognitionException, TokenStreamException {
		ICollection col = null;;
		
		String ident=null;
		ITypeUsage type=null;
		
		
		try {      // for error handling
			// Form: collection <type> <name>, as in collection Item items; here the factory takes
			// the type before the name.
			match(LITERAL_collection);
			type=attr_type();
			ident=identifier();
			col = ASTFactory.instance().createCollection(type, ident);
		}
		catch (RecognitionException e2) {
			reportError(e2);
			consume();
			consumeUntil(_tokenSet_2);
		}
		return col;
	}
	
	public final IAttribute  attr_dcl() throws RecognitionException, TokenStreamException {
		IAttribute attr = null;;
		
		String ident=null;
		ITypeUsage type=null;
		
		
		try {      // for error handling
			// Same shape as coll_dcl but with the attribute keyword, as in attribute string title.
			match(LITERAL_attribute);
			type=attr_type();
			ident=identifier();
			attr = ASTFactory.instance().createAttribute(type, ident);
		}
		catch (RecognitionException e2) {
			reportError(e2);
			consume();
			consumeUntil(_tokenSet_2);
		}
		return attr;
	}
	
	public final Vector  entity_list() throws RecognitionException, TokenStreamException {
		Vector types = new Vector();;
		
		
		try {      // for error handling
			String ident4 =null;
			// Parses Name(, Name)* and wraps each name in its own type usage, keeping the input
			// order.
			ident4=identifier();
			types.add(ASTFactory.instance().createTypeUsage(ident4));
			{
			_loop23:
			do {
				if ((LA(1)==8)) { // ","
					match(8);
					ident4=identifier();
					types.add(ASTFactory.instance().createTypeUsage(ident4));
				}
				else {
					break _loop23;
				}
				
			} while (true);
			}
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_0);
		}
		return types;
	}
	
	public final ITypeUsage  attr_type() throws RecognitionException, TokenStreamException {
		ITypeUsage type = null;;
		
		
		try {      // for error handling
			// An identifier names a user type by its text, while any of the six type keywords goes
			// on to atomic_type.
			switch ( LA(1)) {
			case IDENT:
			{
				String ident5 = null;
				ident5=identifier();
				type = ASTFactory.instance().createTypeUsage(ident5);
				break;
			}
			case LITERAL_int:
			case LITERAL_float:
			case LITERAL_bool:
			case LITERAL_string:
			case LITERAL_bytearray:
			case LITERAL_longint:
			{
				type=atomic_type();
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_7);
		}
		return type;
	}
	
	public final ITypeUsage  atomic_type() throws RecognitionException, TokenStreamException {
		ITypeUsage type = null;;
		
		
		try {      // for error handling
			Token  t = LT(1);
			// Each case only consumes its keyword; the switch rejects any other token.
			switch ( LA(1)) {
			case LITERAL_int:
			{
				match(LITERAL_int);
				break;
			}
			case LITERAL_float:
			{
				match(LITERAL_float);
				break;
			}
			case LITERAL_bool:
			{
				match(LITERAL_bool);
				break;
			}
			case LITERAL_string:
			{
				match(LITERAL_string);
				break;
			}
			case LITERAL_bytearray:
			{
				match(LITERAL_bytearray);
				break;
			}
			case LITERAL_longint:
			{
				match(LITERAL_longint);
				break;
			}
			default:
			{
				throw new NoViableAltException(LT(1), getFilename());
			}
			}
			// The usage is named from the keyword token, taken from LT(1) before it was matched.
			type = ASTFactory.instance().createTypeUsage(t.getText());
		}
		catch (RecognitionException e) {
			reportError(e);
			consume();
			consumeUntil(_tokenSet_7);
		}
		return type;
	}
	
	
	/**
	 * Indexed by token type, so IDENT = 20 selects "an identifer"; inserting or moving an entry
	 * shifts every name after it.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"\";\"",
		"\"enum\"",
		"\"{\"",
		"\"}\"",
		"\",\"",
		"\"root\"",
		"\"entity\"",
		"\":\"",
		"\"attribute\"",
		"\"int\"",
		"\"float\"",
		"\"bool\"",
		"\"string\"",
		"\"bytearray\"",
		"\"longint\"",
		"\"collection\"",
		"an identifer",
		"white space",
		"LCURLY",
		"RCURLY",
		"SEMI",
		"COLON",
		"COMMA",
		"a comment",
		"a comment",
		"a character literal",
		"a string literal",
		"an escaped character value",
		"a digit"
	};
	
	/**
	 * Recovery sets passed to consumeUntil; token type t is bit t of the set, with 64 token types
	 * held in each long.
	 */
	private static final long[] _tokenSet_0_data_ = { 2L, 0L};
	public static final BitSet _tokenSet_0 = new BitSet(_tokenSet_0_data_);
	private static final long[] _tokenSet_1_data_ = { 1570L, 0L};
	public static final BitSet _tokenSet_1 = new BitSet(_tokenSet_1_data_);
	private static final long[] _tokenSet_2_data_ = { 16L, 0L};
	public static final BitSet _tokenSet_2 = new BitSet(_tokenSet_2_data_);
	private static final long[] _tokenSet_3_data_ = { 1051090L, 0L};
	public static final BitSet _tokenSet_3 = new BitSet(_tokenSet_3_data_);
	private static final long[] _tokenSet_4_data_ = { 128L, 0L};
	public static final BitSet _tokenSet_4 = new BitSet(_tokenSet_4_data_);
	private static final long[] _tokenSet_5_data_ = { 64L, 0L};
	public static final BitSet _tokenSet_5 = new BitSet(_tokenSet_5_data_);
	private static final long[] _tokenSet_6_data_ = { 528512L, 0L};
	public static final BitSet _tokenSet_6 = new BitSet(_tokenSet_6_data_);
	private static final long[] _tokenSet_7_data_ = { 1048576L, 0L};
	public static final BitSet _tokenSet_7 = new BitSet(_tokenSet_7_data_);
	
	}
