/*
 * Top of a parsed model: emits itself whole and lists its entities, root entities and entity
 * names.
 */
package no.zenlara.cheetah.ast;

import java.io.Serializable;
import java.util.Enumeration;

import no.zenlara.cheetah.emitters.IEmitter;

public interface IAST extends Serializable {

    void emitt(IEmitter emitter);

    Enumeration getRootEntities();

    Enumeration getEntities();
    
    Enumeration getEntityNames();
}
