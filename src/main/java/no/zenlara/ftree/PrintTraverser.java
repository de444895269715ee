/*
 * Base for traversers that print an FTree as indented text. All output goes through one
 * IndentWriter, and descending and ascending indent and outdent it, so each deeper level prints
 * one step further in. Subclasses print through the final print, println and lnprint helpers, and
 * may override the empty starting and stopping hooks.
 */
package no.zenlara.ftree;

import java.io.Writer;

import no.zenlara.util.IndentWriter;

/**
 *
 * An FTree tree traverser which prints on an {@link IndentWriter},
 * indenting for each level descended.
 *
 */

public abstract class PrintTraverser extends AbstractFTreeTraverser {

    private final IndentWriter writer;

    protected IndentWriter getWriter() {

        return writer;

    }

    public PrintTraverser(Writer writer) {

        this(null, writer);

    }

    public PrintTraverser(String skeletonTree, Writer writer) {

        super(skeletonTree);

        // A writer that is already an IndentWriter is used as is, so its current indent level
        // carries over; any other writer is wrapped in a new IndentWriter.
        this.writer = (writer instanceof IndentWriter ? 
                       (IndentWriter) writer :
                       new IndentWriter(writer));

    }

    protected final void lnprint(StringBuffer line) {

        getWriter().lnprint(line);

    }

    protected final void print(StringBuffer line) {

        getWriter().print(line);

    }

    protected final void lnprint(String line) {

        getWriter().lnprint(line);

    }

    protected final void print(String line) {

        getWriter().print(line);

    }

    protected final void println(String line) {

        getWriter().println(line);

    }

    protected final void println(StringBuffer line) {

        getWriter().println(line);

    }

    protected void descending() throws FTreeTraverseException {

        getWriter().indent();

    }

    protected void ascending() throws FTreeTraverseException {

        getWriter().outdent();

    }

    protected void starting() throws FTreeTraverseException { /* intentionally empty */ }

    protected void stopping() throws FTreeTraverseException { /* intentionally empty */ }

}
