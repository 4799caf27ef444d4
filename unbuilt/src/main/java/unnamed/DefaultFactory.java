/*
 * ViewModel factory where every creation path ends in createInstance, which builds the model
 * through AnimationSpecsKt.create; creation extras are accepted but ignored.
 */
package unnamed;

public class DefaultFactory implements Factory {
    public static DefaultFactory instance;

    @Override
    public ViewModel createInstance(Class modelClass) {
        return AnimationSpecsKt.create(modelClass);
    }

    @Override
    public ViewModel createWithCreationExtras(Class modelClass, CreationExtras creationExtras) {
        return createInstance(modelClass);
    }

    @Override
    public final ViewModel createFromStoreOwner(StoreOwner storeOwner, CreationExtras creationExtras) {
        Class modelClass = storeOwner.modelClass();
        // getClass throws NullPointerException when the owner reports no model class.
        modelClass.getClass();
        return createWithCreationExtras(modelClass, creationExtras);
    }
}
