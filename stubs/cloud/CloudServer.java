// Stand-in for the cloud's gRPC gateway (/<Unit>.PPRpc/PCall for every message unit); the real one also commands devices.
package cloud;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.grpc.HandlerRegistry;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Server;
import io.grpc.ServerMethodDefinition;
import io.grpc.ServerServiceDefinition;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.ServerCalls;

/**
 * Serves each unit of the descriptor set that the build writes (cloud/units.desc) on 127.0.0.1, with
 * dynamic messages: CloudStore answers the units whose data it keeps and every other unit gets an
 * empty Resp. A failed call closes with the error code in the "errcode" trailer.
 */
public class CloudServer implements AutoCloseable {
    public static final Metadata.Key<String> ERROR_CODE = Metadata.Key.of("errcode", Metadata.ASCII_STRING_MARSHALLER);

    private final Map<String, Descriptors.ServiceDescriptor> services = new HashMap<>();
    private final Map<String, ServerMethodDefinition<?, ?>> methods = new ConcurrentHashMap<>();
    private final CloudStore store;
    private final Server server;

    /** Starts on the given port of 127.0.0.1; 0 takes any free port. */
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port, new CloudStore());
    }

    private CloudServer(int port, CloudStore store) throws IOException {
        this.store = store;
        loadUnits();
        // Listens only on the loopback address and without TLS, so only a process on the same
        // machine can reach it, over plaintext HTTP/2.
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", port), InsecureServerCredentials.create())
                .fallbackHandlerRegistry(new HandlerRegistry() {
                    @Override
                    public ServerMethodDefinition<?, ?> lookupMethod(String methodName, String authority) {
                        return method(methodName);
                    }
                })
                .build()
                .start();
    }

    public int getPort() {
        return server.getPort();
    }

    public CloudStore getStore() {
        return store;
    }

    @Override
    public void close() {
        server.shutdownNow();
    }

    private void loadUnits() throws IOException {
        DescriptorProtos.FileDescriptorSet set;
        try (InputStream in = CloudServer.class.getResourceAsStream("/cloud/units.desc")) {
            if (in == null) throw new IOException("cloud/units.desc is not on the class path");
            set = DescriptorProtos.FileDescriptorSet.parseFrom(in);
        }
        Map<String, Descriptors.FileDescriptor> built = new HashMap<>();
        for (DescriptorProtos.FileDescriptorProto proto : set.getFileList()) {
            build(proto, set, built);
        }
        for (Descriptors.FileDescriptor file : built.values()) {
            Descriptors.ServiceDescriptor service = file.findServiceByName("PPRpc");
            if (service != null) services.put(service.getFullName(), service);
        }
    }

    private static Descriptors.FileDescriptor build(DescriptorProtos.FileDescriptorProto proto, DescriptorProtos.FileDescriptorSet set,
                                                    Map<String, Descriptors.FileDescriptor> built) {
        Descriptors.FileDescriptor done = built.get(proto.getName());
        if (done != null) return done;
        Descriptors.FileDescriptor[] deps = new Descriptors.FileDescriptor[proto.getDependencyCount()];
        for (int i = 0; i < deps.length; i++) {
            String name = proto.getDependency(i);
            for (DescriptorProtos.FileDescriptorProto other : set.getFileList()) {
                if (other.getName().equals(name)) deps[i] = build(other, set, built);
            }
        }
        try {
            done = Descriptors.FileDescriptor.buildFrom(proto, deps);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new IllegalStateException(e);
        }
        built.put(proto.getName(), done);
        return done;
    }

    private ServerMethodDefinition<?, ?> method(String fullMethodName) {
        ServerMethodDefinition<?, ?> known = methods.get(fullMethodName);
        if (known != null) return known;
        String serviceName = MethodDescriptor.extractFullServiceName(fullMethodName);
        Descriptors.ServiceDescriptor service = serviceName == null ? null : services.get(serviceName);
        Descriptors.MethodDescriptor call = service == null ? null
                : service.findMethodByName(fullMethodName.substring(serviceName.length() + 1));
        if (call == null) return null;
        String unit = service.getFile().getPackage();
        MethodDescriptor<DynamicMessage, DynamicMessage> descriptor = MethodDescriptor.<DynamicMessage, DynamicMessage>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(fullMethodName)
                .setRequestMarshaller(new DynamicMarshaller(call.getInputType()))
                .setResponseMarshaller(new DynamicMarshaller(call.getOutputType()))
                .build();
        ServerServiceDefinition definition = ServerServiceDefinition.builder(serviceName)
                .addMethod(descriptor, ServerCalls.asyncUnaryCall((request, responseObserver) -> {
                    DynamicMessage.Builder resp = DynamicMessage.newBuilder(call.getOutputType());
                    try {
                        store.answer(unit, request, resp);
                        responseObserver.onNext(resp.build());
                        responseObserver.onCompleted();
                    } catch (CloudStore.CloudError e) {
                        Metadata trailers = new Metadata();
                        trailers.put(ERROR_CODE, String.valueOf(e.code));
                        responseObserver.onError(Status.FAILED_PRECONDITION.withDescription(unit + ": " + e.code)
                                .asRuntimeException(trailers));
                    }
                }))
                .build();
        known = definition.getMethod(fullMethodName);
        methods.put(fullMethodName, known);
        return known;
    }

    private static final class DynamicMarshaller implements MethodDescriptor.Marshaller<DynamicMessage> {
        private final Descriptors.Descriptor type;

        DynamicMarshaller(Descriptors.Descriptor type) {
            this.type = type;
        }

        @Override
        public InputStream stream(DynamicMessage value) {
            return value.toByteString().newInput();
        }

        @Override
        public DynamicMessage parse(InputStream stream) {
            try {
                return DynamicMessage.parseFrom(type, stream);
            } catch (IOException e) {
                throw Status.INTERNAL.withDescription("unreadable " + type.getFullName()).withCause(e).asRuntimeException();
            }
        }
    }

    /** Runs the stand-in alone: -Dcloud.port (0 = any free port). */
    public static void main(String[] args) throws Exception {
        try (CloudServer cloud = start(Integer.getInteger("cloud.port", 0))) {
            System.out.println("cloud stand-in on 127.0.0.1:" + cloud.getPort());
            cloud.server.awaitTermination();
        }
    }
}
