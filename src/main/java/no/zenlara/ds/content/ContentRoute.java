package no.zenlara.ds.content;

/**
 * Default content route specifier.
 */
public final class ContentRoute extends AbstractContentRoute {
   // We don't do anything here; instantiated via constructor in superclass.
   public ContentRoute(String identifier) {
      // All state and behaviour come from AbstractContentRoute; final, so no further subtypes.
      super(identifier);
   }
}
