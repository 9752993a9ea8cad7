/*
 * Each start runs one attempt on a new worker thread, which encrypts one configuration command,
 * resolves the module's address and sends the command round after round until a matching answer
 * arrives, the deadline passes or the attempt is no longer current. Results reach the listener
 * through post. start, stop and the worker share running and thread, and isCurrent reads both
 * under the instance lock, so a stopped or replaced worker stops reporting.
 */
package com.xc.august.smart.maple.aplink.v1;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import com.alibaba.fastjson.JSON;
import com.xc.august.smart.maple.LinkedModule;
import com.xc.august.smart.maple.Linker;
import com.xc.august.smart.maple.aplink.LinkingError;
import com.xc.august.smart.maple.aplink.LinkingProgress;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Links a module through its own access point: with the phone on that access point, the network
 * settings go to the module as an AES-encrypted JSON command over UDP, repeated until the module
 * answers or the time runs out. The module is the access point's gateway unless the aplink.host
 * setting names another host; aplink.port sets the port.
 */
public class ApLinker extends Linker {
    /**
     * An answer counts only if it carries this same id.
     */
    static final int CID_CONFIG = 30005;
    private static final int DEFAULT_PORT = 49000;
    private static final long TIMEOUT_MS = 60_000;
    private static ApLinker instance;

    private String apSsid = "";
    private String apPassword = "";
    /**
     * The worker of the current attempt; start replaces it and stop clears it, which tells an
     * older worker it is no longer current.
     */
    private Thread thread;

    private ApLinker(Context context) {
        super(context);
    }

    public static synchronized ApLinker getInstance(Context context) {
        if (instance == null) instance = new ApLinker(context);
        return instance;
    }

    /** The name of the module's access point the phone joins. */
    public void setApSsid(String apSsid) {
        this.apSsid = apSsid;
    }

    public void setApPassword(String apPassword) {
        this.apPassword = apPassword;
    }

    @Override
    public synchronized void start() {
        if (running) return;
        running = true;
        thread = new Thread(this::link, "ap-linker");
        thread.start();
    }

    @Override
    public synchronized void stop() {
        running = false;
        // The old worker now fails isCurrent, so it posts no timeout or error.
        if (thread != null) thread.interrupt();
        thread = null;
    }

    /**
     * Uses aplink.host when set; otherwise the DHCP gateway, whose int holds the address bytes
     * lowest first, so 0x0104A8C0 formats as 192.168.4.1. A gateway of 0 returns null.
     */
    private InetAddress moduleAddress() throws Exception {
        String host = System.getProperty("aplink.host");
        if (host == null || host.isEmpty()) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            int gateway = wifi == null ? 0 : wifi.getDhcpInfo().gateway;
            if (gateway == 0) return null;
            host = Formatter.formatIpAddress(gateway);
        }
        return InetAddress.getByName(host);
    }

    private void link() {
        ApLinkCommand<ApLinkConfigPayload> command = new ApLinkCommand<>();
        command.setId(CID_CONFIG);
        // Settings are read once here; the same encrypted bytes are resent every round.
        command.setPayload(new ApLinkConfigPayload(ssid, password, "", "", "", ""));
        byte[] request = AESCrypt.HFEncrypt(JSON.toJSONString(command).getBytes(StandardCharsets.UTF_8));
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress module = moduleAddress();
            if (module == null) {
                post(l -> l.onError(LinkingError.NO_NETWORK));
                return;
            }
            int port = Integer.getInteger("aplink.port", DEFAULT_PORT);
            // An unanswered round takes about a second, so about 60 sends fit before the deadline.
            socket.setSoTimeout(1000);
            byte[] buffer = new byte[1024];
            while (isCurrent() && System.currentTimeMillis() < end) {
                post(l -> l.onProgress(LinkingProgress.SEND_CONFIG));
                socket.send(new DatagramPacket(request, request.length, module, port));
                DatagramPacket answer = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(answer);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                // The reused buffer may hold bytes from a longer earlier datagram, so only the
                // received length is decrypted.
                byte[] clear = AESCrypt.unPadding(AESCrypt.HFDecrypt(Arrays.copyOf(answer.getData(), answer.getLength())));
                if (clear == null) continue;
                ApLinkConfigResponse response = JSON.parseObject(new String(clear, StandardCharsets.UTF_8), ApLinkConfigResponse.class);
                if (response == null || response.getId() != CID_CONFIG) continue;
                // Unsupported is checked before invalid; any matching answer, success or not, ends
                // the attempt at the return below.
                if (!response.isSupported()) {
                    post(l -> l.onError(LinkingError.UNSUPPORTED));
                } else if (!response.isValid()) {
                    post(l -> l.onError(LinkingError.REJECTED));
                } else {
                    LinkedModule linked = new LinkedModule(response.getMac(), answer.getAddress().getHostAddress());
                    post(l -> l.onProgress(LinkingProgress.CONFIG_ACCEPTED));
                    post(l -> l.onModuleLinked(linked));
                    post(l -> l.onFinished());
                }
                return;
            }
            // Reached by the deadline or by no longer being current; only the former reports a
            // timeout.
            if (isCurrent()) post(l -> l.onTimeOut());
        } catch (Exception e) {
            // An exception from the address lookup, socket or send ends the attempt as unreachable
            // unless it was stopped or replaced.
            if (isCurrent()) post(l -> l.onError(LinkingError.MODULE_UNREACHABLE));
        } finally {
            synchronized (this) {
                // Only the current worker clears running, so an old worker ending late does not
                // undo a newer start.
                if (thread == Thread.currentThread()) running = false;
            }
        }
    }

    private synchronized boolean isCurrent() {
        return running && thread == Thread.currentThread();
    }
}
