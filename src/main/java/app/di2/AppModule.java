/*
 * Declares a Koin module that wires the data layer: three data sources, a repository built from
 * them, and the shared Json and HttpClient they depend on. Each definition follows the same steps.
 * A factory function is wrapped in a singleton BeanDefinition under the root scope, that is
 * wrapped in a SingleInstanceFactory and indexed by its class in the module, and it is queued for
 * eager creation only when the module asks for it. The factory classes pull their dependencies
 * from the Scope at creation time, so the order of registration here does not decide the order of
 * construction.
 */
package app.di2;

import kotlin.collections.CollectionsKt;

import androidx.datastore.core.DataStore;

import app.data.AppDataStore;
import app.data.DataRepository;
import repository.AppConfigRepository;
import app.local.LocalDataSource;
import app.client.ClientFactory;
import app.client.ServerConfig;
import app.remote.RemoteDataSource;
import app.storage.StorageDataSource;

import kotlinx.serialization.json.Json;
import io.ktor.client.HttpClient;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.definition.KoinDefinition;

import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.module.Module;
import org.koin.core.module.dsl.OptionDSLKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.registry.ScopeRegistry;

import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

import kotlin.Unit;

public abstract class AppModule {
    /**
     * Passing false as the first argument leaves created-at-start off. The
     * prepareForCreationAtStart branches below are then skipped, and every singleton is built on
     * its first lookup.
     */
    public final static Module appModule = ModuleDSLKt.module(false, module -> defineModule(module));

    /**
     * module() runs this as its declaration block. It returns Unit only to fit the Kotlin lambda
     * type.
     */
    public static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "module");

        AppModule.LocalDataSourceFactory localDataSourceProvide = new AppModule.LocalDataSourceFactory();
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        // Every definition here is a singleton keyed only by class, with a null qualifier.
        BeanDefinition localDataSourceDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, localDataSourceProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory localDataSourceInstanceFactory = new SingleInstanceFactory(localDataSourceDefinition);
        module.indexPrimaryType(localDataSourceInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(localDataSourceInstanceFactory);
        }

        // onOptions with null applies no extra options and just hands back the KoinDefinition.
        OptionDSLKt.onOptions(new KoinDefinition(module, localDataSourceInstanceFactory), null);
        AppModule.RemoteDataSourceFactory remoteDataSourceProvide = new AppModule.RemoteDataSourceFactory();
        BeanDefinition remoteDataSourceDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, remoteDataSourceProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory remoteDataSourceInstanceFactory = new SingleInstanceFactory(remoteDataSourceDefinition);
        module.indexPrimaryType(remoteDataSourceInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(remoteDataSourceInstanceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, remoteDataSourceInstanceFactory), null);
        AppModule.StorageFactory storageProvide = new AppModule.StorageFactory();
        BeanDefinition storageDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StorageDataSource.class), null, storageProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory storageInstanceFactory = new SingleInstanceFactory(storageDefinition);
        module.indexPrimaryType(storageInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(storageInstanceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, storageInstanceFactory), null);
        AppModule.DataRepositoryFactory dataRepositoryProvide = new AppModule.DataRepositoryFactory();
        BeanDefinition dataRepositoryDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DataRepository.class), null, dataRepositoryProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory dataRepositoryInstanceFactory = new SingleInstanceFactory(dataRepositoryDefinition);
        module.indexPrimaryType(dataRepositoryInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(dataRepositoryInstanceFactory);
        }

        // The repository is also bound to the AppConfigRepository interface.
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, dataRepositoryInstanceFactory), null), Reflection.getOrCreateKotlinClass(AppConfigRepository.class));

        // LocalDataSource resolves Json through this definition, so changing the Json setup changes
        // how that source works with Json.
        Function2 jsonProvide = (scope, it) -> AppModule.provideJson((Scope) scope, (ParametersHolder) it);
        // As a singleton, one Json configured by provideJson is shared by every consumer that
        // resolves Json.
        BeanDefinition jsonDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Json.class), null, jsonProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory jsonInstanceFactory = new SingleInstanceFactory(jsonDefinition);
        module.indexPrimaryType(jsonInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(jsonInstanceFactory);
        }

        // The KoinDefinition built here is neither kept nor bound to another type, so Json is
        // found only by its own class.
        new KoinDefinition(module, jsonInstanceFactory);
        Function2 httpClientProvide = (scope, it) -> AppModule.provideClient((Scope) scope, (ParametersHolder) it);
        BeanDefinition httpClientDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HttpClient.class), null, httpClientProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory httpClientInstanceFactory = new SingleInstanceFactory(httpClientDefinition);
        module.indexPrimaryType(httpClientInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(httpClientInstanceFactory);
        }

        // Like Json, the client can be looked up only as HttpClient.
        new KoinDefinition(module, httpClientInstanceFactory);
        return Unit.INSTANCE;
    }

    /**
     * Starts from Json.Default's settings and applies the two changes in configureJson. The
     * parameters are not used.
     */
    public final static Json provideJson(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return JsonKt.Json(Json.Default, builder -> AppModule.configureJson(builder));
    }

    public static final Unit configureJson(JsonBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        // Input with a key the target class lacks is decoded by skipping that key instead of
        // failing.
        builder.setIgnoreUnknownKeys(true);
        // Strict parsing: malformed input such as unquoted keys or unquoted string values is
        // rejected.
        builder.setLenient(false);
        return Unit.INSTANCE;
    }

    public final static HttpClient provideClient(Scope scope, ParametersHolder parameters) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(parameters, "parameters");

        // The base URL is read only when the client is first requested, because the definition is
        // a singleton.
        return ClientFactory.createClient(ServerConfig.INSTANCE.getBaseUrl());
    }

    /**
     * Returns the same module instance on every call, for loading into Koin.
     */
    public static final Module getModule() {
        return appModule;
    }

    /**
     * Creates the LocalDataSource singleton. Each factory below follows the same pattern, where
     * invoke casts its arguments and delegates to a typed create.
     */
    public static final class LocalDataSourceFactory implements Function2 {

        @Override
        public Object invoke(Object scope, Object parameters) {
            // This bridges the untyped Function2 call to the typed create. The casts fail with
            // ClassCastException if the container passes other types.
            return create((Scope) scope, (ParametersHolder) parameters);
        }

        /**
         * Both lookups are by class, with no qualifier or parameters. This module declares no
         * DataStore, so another loaded definition has to provide one, or scope.get throws and the
         * creation of this source fails along with anything that depends on it.
         */
        public final Object create(Scope scope, ParametersHolder parameters) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(parameters, "parameters");
            // This is fetched untyped and cast at construction, so a wrong binding for DataStore
            // fails there, not here.
            Object store = scope.get(Reflection.getOrCreateKotlinClass(DataStore.class), null, null);
            // This is the singleton from provideJson, so it ignores unknown keys and parses
            // strictly.
            Json json = scope.get(Reflection.getOrCreateKotlinClass(Json.class), null, null);

            return new LocalDataSource((DataStore) store, json);
        }
    }


    /**
     * Creates the RemoteDataSource singleton around the shared HttpClient.
     */
    public static final class RemoteDataSourceFactory implements Function2 {

        @Override
        public Object invoke(Object scope, Object parameters) {
            return create((Scope) scope, (ParametersHolder) parameters);
        }

        public final Object create(Scope scope, ParametersHolder parameters) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            // The client is resolved by its class with no qualifier, so any second HttpClient
            // definition would clash with this lookup.
            HttpClient client = scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);

            return new RemoteDataSource(client);
        }
    }


    /**
     * Creates the StorageDataSource singleton from an AppDataStore.
     */
    public static final class StorageFactory implements Function2 {

        @Override
        public Object invoke(Object scope, Object parameters) {
            return create((Scope) scope, (ParametersHolder) parameters);
        }

        public final Object create(Scope scope, ParametersHolder parameters) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            // AppDataStore is not declared in this module, so the lookup throws unless another
            // loaded definition supplies it.
            AppDataStore storage = scope.get(Reflection.getOrCreateKotlinClass(AppDataStore.class), null, null);

            return new StorageDataSource(storage);
        }
    }


    /**
     * Creates DataRepository, which is reachable both as itself and as AppConfigRepository.
     */
    public static final class DataRepositoryFactory implements Function2 {

        @Override
        public Object invoke(Object scope, Object parameters) {
            return create((Scope) scope, (ParametersHolder) parameters);
        }

        public final Object create(Scope scope, ParametersHolder parameters) {
            Intrinsics.checkNotNullParameter(scope, "scope");
            Intrinsics.checkNotNullParameter(parameters, "parameters");

            // The first request for DataRepository builds LocalDataSource (which builds Json),
            // then RemoteDataSource (which builds HttpClient), then StorageDataSource. Because
            // each is a singleton, the repository shares these instances with any other consumer.
            LocalDataSource localDataSource = scope.get(Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, null);
            RemoteDataSource remoteDataSource = scope.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null);
            StorageDataSource storage = scope.get(Reflection.getOrCreateKotlinClass(StorageDataSource.class), null, null);

            return new DataRepository(localDataSource, remoteDataSource, storage);
        }
    }
}
