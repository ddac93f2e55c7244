package unnamed;

/** The base of the stubbed generated message DefaultInstanceStub. */
public abstract class MessageBase {
}
