/*
 * Root node class. Its genString reaches the generator's gen(INode) overload, because the static
 * type Node matches only that one, unless a subclass overrides it.
 */
package no.zenlara.cheetah.ast;

import no.zenlara.cheetah.emitters.IEmitter;

class Node implements INode {

    static final long serialVerionUID = 1L;

    public Node() {
    }

    public void emitt(IEmitter emitter) {
        emitter.visit(this);
    }

    public String genString(IStringGenerator generator) {
       return generator.gen(this); 
    }
}
