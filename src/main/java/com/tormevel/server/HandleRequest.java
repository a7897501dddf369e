/*
 * Runnable that serves one client connection: it reads one JSON request string, dispatches on its
 * "action" header to the cache controller, and writes one JSON reply before the socket closes.
 * UPDATE and DELETE reply with the controller's boolean, and GET replies with the array of data
 * models it returns.
 */
package com.tormevel.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormevel.dm.DataModel;
import com.tormevel.services.CacheUnitController;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Socket;

public class HandleRequest<T> implements Runnable{
    private Socket requestSocket;
    private CacheUnitController<T> controller;

    public HandleRequest(Socket s, CacheUnitController<T> controller) {
        this.requestSocket = s;
        this.controller = controller;
        System.out.println("handle req con");

    }

    //בקשות מטיפוס זה מומרות גם כאן וגם אצל המשתמש ל-string באמצעות השירות Json
    public void run() {
        boolean respond=false;
        Request<DataModel<T>[]> request=null;
        Gson gson = new Gson();
        DataOutputStream writer = null;
        DataInputStream reader= null;
        // The streams are opened outside the try-with-resources; if either fails, its variable
        // stays null and the later read or write throws inside the guarded block, which only
        // prints the trace.
        try {
            writer = new DataOutputStream(requestSocket.getOutputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            reader = new DataInputStream(new BufferedInputStream(requestSocket.getInputStream()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // closing the socket also closes its streams, after the reply or a failure
        try (Socket socket = requestSocket) {
            System.out.println("handleClientRequest1");
            System.out.println("handleClientRequest2");
            // readUTF expects a two-byte length prefix followed by modified UTF-8, so the client
            // must send with writeUTF or an equivalent.
            String content = reader.readUTF();
            System.out.println("handleClientRequest3");
            System.out.println("nnn");
            // The anonymous TypeToken subclass keeps the generic type Request<DataModel<T>[]> for
            // Gson, which a plain class literal would lose.
            final Type ref = new TypeToken<Request<DataModel<T>[]>>(){}.getType();
            request = gson.fromJson(content,ref);
            System.out.println("aaa");
            System.out.println(request.toString());
            String action = request.getHeader().get("action");
            System.out.println(action);
            // depend of "action" field, do delete, update or get
            switch (action){
                case "UPDATE":
                    respond = controller.update(request.getBody());
                    writer.writeUTF(gson.toJson(respond));
                    writer.flush();
                    break;
                case "DELETE":
                    respond = controller.delete(request.getBody());
                    //convert to json
                    writer.writeUTF( gson.toJson(respond));
                    writer.flush();
                    break;
                case "GET":
                    System.out.println("get2");
                    DataModel<T>[] getRespond = controller.get(request.getBody());
                    System.out.println("get3");
                    writer.writeUTF(gson.toJson(getRespond));
                    System.out.println("get4");
                    writer.flush();
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("handle request finish");

    }
}
