package unnamed;

/** Describes a model type for a TypeChecker. */
public interface ModelDescriptor {
}
