# Stand-in for the UwUFrp bridge app: always logged in, no real tunnels.
import http.server, itertools, json, sys

nodes = {int(i): {"id": int(i), "name": n, "region": r} for i, n, r in (a.split(":", 2) for a in sys.argv[2:])}
tunnels, ports = {}, itertools.count(30001)


class Bridge(http.server.BaseHTTPRequestHandler):
    def do_POST(self):
        call = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        key, node = call.get("world", "voice"), nodes.get(call.get("node", next(iter(nodes))))
        status, answer = 200, {}
        if self.path == "/nodes":
            answer = list(nodes.values())
        elif self.path.endswith("stop"):
            tunnels.pop(key, None)
        elif node is None:
            status, answer = 404, {"code": "unknown_node", "message": f"no node {call['node']}"}
        else:
            answer = {"reused": key in tunnels, "address": tunnels.get(key) or tunnels.setdefault(
                key, f"{node['name']}:{next(ports)}")}
        body = json.dumps(answer).encode()
        self.send_response(status)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = http.server.HTTPServer(("127.0.0.1", int(sys.argv[1])), Bridge)
print(server.server_port, flush=True)
server.serve_forever()
