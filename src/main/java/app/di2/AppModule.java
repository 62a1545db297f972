package app.di2;

import kotlin.collections.CollectionsKt;

import androidx.datastore.core.DataStore;

import app.data.AppDataStore;
import app.data.DataRepository;
import repository.AppConfigRepository;
import app.local.LocalDataSource;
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
     * The module is built once, when the class initialises, and getModule always returns this same
     * instance.
     */
    public final static Module appModule = ModuleDSLKt.module(false, module -> defineModule((Module) module));

    public static final Unit defineModule(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");

        AppModule.ClientFactory clientProvide = new AppModule.ClientFactory();
        ScopeRegistry.Companion scopeRegistry = ScopeRegistry.Companion;
        // Every definition here is a singleton keyed only by class, with a null qualifier.
        BeanDefinition clientDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, clientProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory clientInstanceFactory = new SingleInstanceFactory(clientDefinition);
        module.indexPrimaryType(clientInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(clientInstanceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, clientInstanceFactory), null);
        AppModule.SerializerFactory serializerProvide = new AppModule.SerializerFactory();
        BeanDefinition serializerDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, serializerProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory serializerInstanceFactory = new SingleInstanceFactory(serializerDefinition);
        module.indexPrimaryType(serializerInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(serializerInstanceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, serializerInstanceFactory), null);
        AppModule.StorageFactory storageProvide = new AppModule.StorageFactory();
        BeanDefinition storageDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StorageDataSource.class), null, storageProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory storageInstanceFactory = new SingleInstanceFactory(storageDefinition);
        module.indexPrimaryType(storageInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(storageInstanceFactory);
        }

        OptionDSLKt.onOptions(new KoinDefinition(module, storageInstanceFactory), null);
        AppModule.ServiceFactory serviceProvide = new AppModule.ServiceFactory();
        BeanDefinition serviceDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(DataRepository.class), null, serviceProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory serviceInstanceFactory = new SingleInstanceFactory(serviceDefinition);
        module.indexPrimaryType(serviceInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(serviceInstanceFactory);
        }

        // The service is also bound to the Repository interface.
        DefinitionBindingKt.bind(OptionDSLKt.onOptions(new KoinDefinition(module, serviceInstanceFactory), null), Reflection.getOrCreateKotlinClass(AppConfigRepository.class));

        // LocalDataSource resolves Json through this definition, so changing the Json setup changes
        // how that source works with Json.
        Function2 jsonProvide = (scope, it) -> AppModule.provideJson((Scope) scope, (ParametersHolder) it);
        BeanDefinition jsonDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(Json.class), null, jsonProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory jsonInstanceFactory = new SingleInstanceFactory(jsonDefinition);
        module.indexPrimaryType(jsonInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(jsonInstanceFactory);
        }

        new KoinDefinition(module, jsonInstanceFactory);
        // RemoteDataSource receives this client. There is one shared instance for the whole
        // container.
        Function2 httpClientProvide = (scope, it) -> AppModule.provideClient((Scope) scope, (ParametersHolder) it);
        BeanDefinition httpClientDefinition = new BeanDefinition(scopeRegistry.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(HttpClient.class), null, httpClientProvide, Kind.Singleton, CollectionsKt.emptyList());
        SingleInstanceFactory httpClientInstanceFactory = new SingleInstanceFactory(httpClientDefinition);
        module.indexPrimaryType(httpClientInstanceFactory);
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(httpClientInstanceFactory);
        }

        new KoinDefinition(module, httpClientInstanceFactory);
        return Unit.INSTANCE;
    }

    public final static Json provideJson(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Json json = JsonKt.Json(Json.Default, builder -> AppModule.configureJson((JsonBuilder) builder));
        return json;
    }

    public static final Unit configureJson(JsonBuilder $this$Json) {
        Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
        $this$Json.setIgnoreUnknownKeys(true);
        $this$Json.setLenient(false);
        return Unit.INSTANCE;
    }

    public final static HttpClient provideClient(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");

        HttpClient client = app.client.ClientFactory.createClient(ServerConfig.INSTANCE.getBaseUrl());

        return client;
    }

    public static final Module getModule() {
        return appModule;
    }

    public static final class ClientFactory implements Function2 {

        @Override
        public Object invoke(Object p1, Object p2) {
            // This bridges the untyped Function2 call to the typed create. The casts fail with
            // ClassCastException if the container passes other types.
            Object instance = ClientFactory.this.create((Scope) p1, (ParametersHolder) p2);

            return instance;
        }

        public final Object create(Scope $this$single, ParametersHolder it) {
            Intrinsics.checkNotNullParameter($this$single, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");
            // This is fetched untyped and cast at construction, so a wrong binding for DataStore
            // fails there, not here.
            Object store = $this$single.get(Reflection.getOrCreateKotlinClass(DataStore.class), null, null);
            Json json = (Json) $this$single.get(Reflection.getOrCreateKotlinClass(Json.class), null, null);

            LocalDataSource dataSource = new LocalDataSource((DataStore) store, json);

            return dataSource;
        }
    }


    public static final class SerializerFactory implements Function2 {

        @Override
        public Object invoke(Object p1, Object p2) {
            Object instance = SerializerFactory.this.create((Scope) p1, (ParametersHolder) p2);

            return instance;
        }

        public final Object create(Scope $this$single, ParametersHolder it) {
            Intrinsics.checkNotNullParameter($this$single, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");

            // The client is resolved by its class with no qualifier, so any second HttpClient
            // definition would clash with this lookup.
            HttpClient client = (HttpClient) $this$single.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);

            RemoteDataSource dataSource = new RemoteDataSource(client);

            return dataSource;
        }
    }


    public static final class StorageFactory implements Function2 {

        @Override
        public Object invoke(Object p1, Object p2) {
            Object instance = StorageFactory.this.create((Scope) p1, (ParametersHolder) p2);

            return instance;
        }

        public final Object create(Scope $this$single, ParametersHolder it) {
            Intrinsics.checkNotNullParameter($this$single, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");

            AppDataStore storage = (AppDataStore) $this$single.get(Reflection.getOrCreateKotlinClass(AppDataStore.class), null, null);

            StorageDataSource dataSource = new StorageDataSource(storage);

            return dataSource;
        }
    }


    public static final class ServiceFactory implements Function2 {

        @Override
        public Object invoke(Object p1, Object p2) {
            Object instance = ServiceFactory.this.create((Scope) p1, (ParametersHolder) p2);

            return instance;
        }

        public final Object create(Scope $this$single, ParametersHolder it) {
            Intrinsics.checkNotNullParameter($this$single, "$this$single");
            Intrinsics.checkNotNullParameter(it, "it");

            // Each lookup returns the container's singleton, so the repository shares these data
            // sources with every other injection site.
            Object client = $this$single.get(Reflection.getOrCreateKotlinClass(LocalDataSource.class), null, null);
            Object serializer = $this$single.get(Reflection.getOrCreateKotlinClass(RemoteDataSource.class), null, null);
            StorageDataSource storage = (StorageDataSource) $this$single.get(Reflection.getOrCreateKotlinClass(StorageDataSource.class), null, null);

            DataRepository repository = new DataRepository((LocalDataSource) client, (RemoteDataSource) serializer, storage);

            return repository;
        }
    }
}
