package no.zenlara.cheetah.ast;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.util.Enumeration;
import java.util.Vector;

import no.zenlara.cheetah.emitters.IEmitter;
import no.zenlara.cheetah.grammar.CheetahParser;

/**
 * The root of an AST represents a document, the list of declarations
 * parsed from a specification.
 */
class AST implements IAST {
  static final long serialVerionUID = 1;

  private Vector spec;
  private Vector entities;
  private Vector rootEntities;

  /**
   * Top-level declarations are visited in source order. finished() is called exactly once, after
   * the last one.
   */
  public void emitt(IEmitter e) {
    Enumeration specIt = spec.elements();

    // First emitt all declarations
    while (specIt.hasMoreElements()) {
      INode declaration = (INode) specIt.nextElement();
      declaration.emitt(e);
    }

    // Then tell the emitter that all declarations are visited
    e.finished();
  }

  /**
   * A lexer error, a reported parse error or a type name that is never declared makes the whole
   * specification invalid: IllegalArgumentException, with the reason as its message.
   */
  AST(CheetahParser p) {
    try {
      spec = p.specification();
    } catch (TokenStreamException e) {
      throw new IllegalArgumentException(e.toString());
    } catch (RecognitionException e) {
      throw new IllegalArgumentException(e.toString());
    }
    if (p.errors > 0) {
      throw new IllegalArgumentException(p.errors + " error(s) in the specification");
    }
    Enumeration undeclared = SymbolTable.instance().neededTypeNames();
    if (undeclared.hasMoreElements()) {
      throw new IllegalArgumentException("undeclared type: " + undeclared.nextElement());
    }
  }

  /**
   * Filled on the first call and cached, so spec must not change afterwards. Each call returns a
   * fresh Enumeration over the cache.
   */
  public Enumeration getEntities() {
    if (entities == null) {
      entities = new Vector();
      Enumeration it = spec.elements();
      while (it.hasMoreElements()) {
        INode node = (INode) it.nextElement();
        if (node instanceof IEntity) {
          entities.add(node);
        }
      }
    }
    return entities.elements();
  }

  /**
   * Roots are filtered from the cached entities and cached the same way.
   */
  public Enumeration getRootEntities() {
    if (rootEntities == null) {
      rootEntities = new Vector();
      Enumeration it = getEntities();
      while (it.hasMoreElements()) {
        IEntity entity = (IEntity) it.nextElement();
        if (entity.isRoot()) {
          rootEntities.add(entity);
        }
      }
    }
    return rootEntities.elements();
  }

  /**
   * Not cached: a new list is built on each call, in declaration order.
   */
  public Enumeration getEntityNames() {
    Vector out = new Vector();
    Enumeration it = getEntities();
    while (it.hasMoreElements()) {
      IEntity entity = (IEntity) it.nextElement();
      out.add(entity.getName());
    }
    return out.elements();
  }

} // AST
