/*
 * Writes the model's Msgdefs Java enumeration from all entity names in the shared AST, entirely
 * inside the constructor. It opens the second stream, hands it to JavaEnumWriter together with the
 * class name, the names and the package, and closes it again. None of the visitor callbacks emit
 * anything.
 */
package no.zenlara.cheetah.emitters;

import java.io.File;

import no.zenlara.cheetah.ast.ASTFactory;
import no.zenlara.cheetah.ast.IAttribute;
import no.zenlara.cheetah.ast.ICollection;
import no.zenlara.cheetah.ast.IEntity;
import no.zenlara.cheetah.ast.IEnum;
import no.zenlara.cheetah.ast.INode;

class JavaMessageEnumEmitter extends DualStreamEmitter
{

    JavaMessageEnumEmitter(File dir, String packageName, String name)
    {
        super(dir);

        openSecond(util().firstUpper(name) + "Msgdefs.java");
        new JavaEnumWriter(second(),
                util().firstUpper(name) + "Msgdefs",
                ASTFactory.instance().getAST().getEntityNames(), packageName);
        closeSecond();
    }


    public void visit(IEnum e) {
    }

    public void visit(IAttribute ui) {
    }

    public void visit(ICollection ci) {
    }

    public void start(IEntity ie) {
    }

    public void end(IEntity ie) {
    }

    @Override
    public void finished() {
    }

    public void visit(INode e) {
    }
}
