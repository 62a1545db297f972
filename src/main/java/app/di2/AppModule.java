package app.di2;

import ac.u_2;

import app.data.DataRepository;
import app.domain.Repository;
import app.local.LocalDataSource;
import app.network.ClientProvider;
import app.remote.RemoteDataSource;
import app.storage.StorageDataSource;

import ce.c_2;
import ce.v_2;

import kf.f_2;

import mf.a_2;

import oc.p_2;

import pc.i0_2;
import pc.t_2;

import rf.d_2;

import vf.b_2;

import zb.g0_2;

public abstract class AppModule {
    /**
     * The module is built once, when the class initialises, and getModule always returns this same
     * instance.
     */
    public final static a_2 appModule = b_2.b(false, module -> defineModule((a_2) module), 1, null);

    public static final g0_2 defineModule(a_2 module) {
        t_2.e(module, "$this$module");

        AppModule.ClientFactory clientProvide = new AppModule.ClientFactory();
        d_2.a_2 scopeRegistry = d_2.e;
        // Every definition here is a singleton keyed only by class, with a null qualifier. The
        // trailing 64 is 1 << 6, which marks the seventh argument, passed as null, to take its
        // default.
        gf.b_2 clientDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(LocalDataSource.class), null, clientProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 clientInstanceFactory = new f_2(clientDefinition);
        module.g(clientInstanceFactory);
        if (module.e()) {
            module.i(clientInstanceFactory);
        }

        nf.a_2.a(new gf.e_2(module, clientInstanceFactory), null);
        AppModule.SerializerFactory serializerProvide = new AppModule.SerializerFactory();
        gf.b_2 serializerDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(RemoteDataSource.class), null, serializerProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 serializerInstanceFactory = new f_2(serializerDefinition);
        module.g(serializerInstanceFactory);
        if (module.e()) {
            module.i(serializerInstanceFactory);
        }

        nf.a_2.a(new gf.e_2(module, serializerInstanceFactory), null);
        AppModule.StorageFactory storageProvide = new AppModule.StorageFactory();
        gf.b_2 storageDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(StorageDataSource.class), null, storageProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 storageInstanceFactory = new f_2(storageDefinition);
        module.g(storageInstanceFactory);
        if (module.e()) {
            module.i(storageInstanceFactory);
        }

        nf.a_2.a(new gf.e_2(module, storageInstanceFactory), null);
        AppModule.ServiceFactory serviceProvide = new AppModule.ServiceFactory();
        gf.b_2 serviceDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(DataRepository.class), null, serviceProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 serviceInstanceFactory = new f_2(serviceDefinition);
        module.g(serviceInstanceFactory);
        if (module.e()) {
            module.i(serviceInstanceFactory);
        }

        // The service is also bound to the Repository interface.
        vf.a_2.a(nf.a_2.a(new gf.e_2(module, serviceInstanceFactory), null), i0_2.b(Repository.class));

        // LocalDataSource resolves c_2 through this definition, so changing the Json setup changes
        // how that source works with c_2.
        p_2 jsonProvide = (scope, it) -> AppModule.provideJson((tf.a_2) scope, (pf.a_2) it);
        gf.b_2 jsonDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(c_2.class), null, jsonProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 jsonInstanceFactory = new f_2(jsonDefinition);
        module.g(jsonInstanceFactory);
        if (module.e()) {
            module.i(jsonInstanceFactory);
        }

        new gf.e_2(module, jsonInstanceFactory);
        // RemoteDataSource receives this client. There is one shared instance for the whole
        // container.
        p_2 httpClientProvide = (scope, it) -> AppModule.provideClient((tf.a_2) scope, (pf.a_2) it);
        gf.b_2 httpClientDefinition = new gf.b_2(scopeRegistry.a(), i0_2.b(ma.c_2.class), null, httpClientProvide, gf.d_2.Singleton, u_2.m(), null, 64, null);
        f_2 httpClientInstanceFactory = new f_2(httpClientDefinition);
        module.g(httpClientInstanceFactory);
        if (module.e()) {
            module.i(httpClientInstanceFactory);
        }

        new gf.e_2(module, httpClientInstanceFactory);
        return g0_2.a;
    }

    public final static c_2 provideJson(tf.a_2 $this$single, pf.a_2 it) {
        t_2.e($this$single, "$this$single");
        t_2.e(it, "it");
        c_2 json = v_2.b(null, builder -> AppModule.configureJson((ce.e_2) builder), 1, null);
        return json;
    }

    public static final g0_2 configureJson(ce.e_2 $this$Json) {
        t_2.e($this$Json, "$this$Json");
        $this$Json.h(true);
        $this$Json.j(false);
        return g0_2.a;
    }

    public final static ma.c_2 provideClient(tf.a_2 $this$single, pf.a_2 it) {
        t_2.e($this$single, "$this$single");
        t_2.e(it, "it");

        ma.c_2 client = ClientProvider.createClient(c7.a_2.a.a());

        return client;
    }

    public static final a_2 getModule() {
        return appModule;
    }

    public static final class ClientFactory implements p_2 {

        @Override
        public Object t(Object p1, Object p2) {
            // This bridges the untyped p_2 call to the typed create. The casts fail with
            // ClassCastException if the container passes other types.
            Object instance = ClientFactory.this.create((tf.a_2) p1, (pf.a_2) p2);

            return instance;
        }

        public final Object create(tf.a_2 $this$single, pf.a_2 it) {
            t_2.e($this$single, "$this$single");
            t_2.e(it, "it");
            // This is fetched untyped and cast at construction, so a wrong binding for s9.a_2
            // fails there, not here.
            Object store = $this$single.b(i0_2.b(s9.a_2.class), null, null);
            c_2 json = (c_2) $this$single.b(i0_2.b(c_2.class), null, null);

            LocalDataSource dataSource = new LocalDataSource((s9.a_2) store, json);

            return dataSource;
        }
    }


    public static final class SerializerFactory implements p_2 {

        @Override
        public Object t(Object p1, Object p2) {
            Object instance = SerializerFactory.this.create((tf.a_2) p1, (pf.a_2) p2);

            return instance;
        }

        public final Object create(tf.a_2 $this$single, pf.a_2 it) {
            t_2.e($this$single, "$this$single");
            t_2.e(it, "it");

            // The client is resolved by its class with no qualifier, so any second ma.c_2
            // definition would clash with this lookup.
            ma.c_2 client = (ma.c_2) $this$single.b(i0_2.b(ma.c_2.class), null, null);

            RemoteDataSource dataSource = new RemoteDataSource(client);

            return dataSource;
        }
    }


    public static final class StorageFactory implements p_2 {

        @Override
        public Object t(Object p1, Object p2) {
            Object instance = StorageFactory.this.create((tf.a_2) p1, (pf.a_2) p2);

            return instance;
        }

        public final Object create(tf.a_2 $this$single, pf.a_2 it) {
            t_2.e($this$single, "$this$single");
            t_2.e(it, "it");

            p9.a_2 storage = (p9.a_2) $this$single.b(i0_2.b(p9.a_2.class), null, null);

            StorageDataSource dataSource = new StorageDataSource(storage);

            return dataSource;
        }
    }


    public static final class ServiceFactory implements p_2 {

        @Override
        public Object t(Object p1, Object p2) {
            Object instance = ServiceFactory.this.create((tf.a_2) p1, (pf.a_2) p2);

            return instance;
        }

        public final Object create(tf.a_2 $this$single, pf.a_2 it) {
            t_2.e($this$single, "$this$single");
            t_2.e(it, "it");

            // Each lookup returns the container's singleton, so the repository shares these data
            // sources with every other injection site.
            Object client = $this$single.b(i0_2.b(LocalDataSource.class), null, null);
            Object serializer = $this$single.b(i0_2.b(RemoteDataSource.class), null, null);
            StorageDataSource storage = (StorageDataSource) $this$single.b(i0_2.b(StorageDataSource.class), null, null);

            DataRepository repository = new DataRepository((LocalDataSource) client, (RemoteDataSource) serializer, storage);

            return repository;
        }
    }
}
