/*
 * Singleton ComponentProvider whose create passes the container unchanged to the static
 * FirebaseInstallationsRegistrar._lambda$getComponents$0 method and returns whatever that method
 * builds.
 */
package unnamed;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class ComponentFactory
	implements ComponentProvider
{
	public static final ComponentFactory INSTANCE = new ComponentFactory();

	private
	ComponentFactory(){}

	public static
	ComponentProvider
	getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Object
	create(ComponentContainer container)
	{
		return FirebaseInstallationsRegistrar._lambda$getComponents$0(container);
	}
}
