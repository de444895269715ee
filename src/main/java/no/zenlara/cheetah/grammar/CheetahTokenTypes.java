/*
 * Token type numbers shared with CheetahParser, which implements this interface. Each value is
 * also the index of that token's display name in CheetahParser._tokenNames, so LITERAL_entity = 10
 * gives "entity".
 */
package no.zenlara.cheetah.grammar;

public interface CheetahTokenTypes {
	int EOF = 1;
	int NULL_TREE_LOOKAHEAD = 3;
	int LITERAL_enum = 5;
	int LITERAL_root = 9;
	int LITERAL_entity = 10;
	int LITERAL_attribute = 12;
	int LITERAL_int = 13;
	int LITERAL_float = 14;
	int LITERAL_bool = 15;
	int LITERAL_string = 16;
	int LITERAL_bytearray = 17;
	int LITERAL_longint = 18;
	int LITERAL_collection = 19;
	int IDENT = 20;
	int WS = 21;
	int LCURLY = 22;
	int RCURLY = 23;
	int SEMI = 24;
	int COLON = 25;
	int COMMA = 26;
	int SL_COMMENT = 27;
	int ML_COMMENT = 28;
	int CHAR_LITERAL = 29;
	int STRING_LITERAL = 30;
	int VOCAB = 31;
	int DIGIT = 32;
}
