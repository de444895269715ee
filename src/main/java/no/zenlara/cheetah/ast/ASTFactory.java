/*
 * Lazily created singleton that builds the AST and its nodes. createAST wraps the IParams input
 * stream in the ANTLR lexer and parser and keeps the resulting tree for getAST. The node factory
 * methods register entities and enums by name in SymbolTable. Type usages are resolved against
 * that table, and unknown names are recorded as still needed.
 */
package no.zenlara.cheetah.ast;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.Vector;

import no.zenlara.cheetah.IParams;
import no.zenlara.cheetah.grammar.CheetahLexer;
import no.zenlara.cheetah.grammar.CheetahParser;

public class ASTFactory {
  private static ASTFactory instance;
  private IAST ast;
  private IParams iParams;

  private static ASTFactory getInstance() {
    return instance;
  }

  public static ASTFactory instance() {
    if(getInstance() == null) {
      instance = new ASTFactory();
    }
    return getInstance();
  }

  private ASTFactory() {}

  /**
   * If the AST constructor throws IllegalArgumentException for a bad specification, the ast field
   * keeps its previous value.
   */
  public IAST createAST(IParams params) {
    iParams = params;
    FileInputStream fis = iParams.getInputStream();

    // Parse the input file
    CheetahLexer lexer = new CheetahLexer(new DataInputStream(fis));
    CheetahParser parser = new CheetahParser(lexer);

    ast = new AST(parser);
    return ast;
  }

  public IAST getAST() {
    return ast;
  }

  /**
   * Registering under the name lets later createTypeUsage calls with that name find this entity.
   */
  public IEntity createEntity(String name, ITypeUsage type, java.util.Vector attributes, boolean isRoot) {
    Entity entity = new Entity(name, type, attributes, isRoot);
    SymbolTable.instance().addType(name, entity);
    return entity;
  }

  public IEnum createEnum(String name, Vector elements) {
    Enum ee = new Enum(name, elements);
    SymbolTable.instance().addType(name, ee);
    return ee;
  }

  public IAttribute createAttribute(ITypeUsage type, String name) {
    return new Attribute(type, name);
  }

  /**
   * A name already declared resolves at once. Otherwise an unresolved usage is recorded with
   * addTypeNeeded, and the AST constructor fails if SymbolTable still reports any needed name
   * after parsing.
   */
  public ITypeUsage createTypeUsage(String name) {
    IType type = SymbolTable.instance().findType(name);
    if(type != null) {
      return createTypeUsage(type);
    }
    TypeUsage typeUsage = new TypeUsage(name);
    SymbolTable.instance().addTypeNeeded(
      name,
      typeUsage
    );
    return typeUsage;
  }

  public ITypeUsage createTypeUsage(IType type) {
    return new TypeUsage(type);
  }

  public ICollection createCollection(ITypeUsage type, String name) {
    return new Collection(type, name);
  }

  public IType createIntType() {
    return new IntType();
  }

  public IType createLongIntType() {
    return new LongIntType();
  }

  public IType createStringType() {
    return new StringType();
  }

  public IType createFloatType() {
    return new FloatType();
  }

  public IType createBoolType() {
    return new BoolType();
  }

  public IType createByteArrayType() {
    return new ByteArrayType();
  }
}
