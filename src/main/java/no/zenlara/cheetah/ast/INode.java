/*
 * Base of syntax-tree nodes, supporting emitter traversal and string generation through a
 * generator callback.
 */
package no.zenlara.cheetah.ast;

import java.io.Serializable;

import no.zenlara.cheetah.emitters.IEmitter;

public interface INode extends Serializable {

    void emitt(IEmitter emitter);

    String genString(IStringGenerator generator);
}
