/*
 * Callbacks an emitter implements. In the shown implementations, start and end bracket one entity
 * with its member visits between them, and finished runs once after all entities.
 */
package no.zenlara.cheetah.emitters;

import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

public interface IEmitter {
    public void start(IEntity entity);

    public void end(IEntity entity);

    public void visit(IEnum ie);    
    
    public void visit(IAttribute attribute);    
    
    public void visit(ICollection collection);

    public void visit(INode node);

    public void finished();
}
