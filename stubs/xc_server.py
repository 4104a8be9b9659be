#!/usr/bin/env python3
"""Stand-in for an Xtream Codes (XC) server on 127.0.0.1:8765: checks username and password (401 if
refused), then answers player_api.php for the live, movie and series categories and get_short_epg
(titles in base64, as XC sends them) from xc_data.json. Given a command, serves while it runs."""
import base64, json, os, subprocess, sys, threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "xc_data.json")))


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlparse(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        action = query.get("action")
        code, body = 200, {}
        if url.path != "/player_api.php":
            code = 404
        elif DATA["users"].get(query.get("username")) != query.get("password"):
            code, body = 401, {"user_info": {"auth": 0}}
        elif action in ("get_live_categories", "get_vod_categories", "get_series_categories"):
            body = DATA[action]
        elif action == "get_short_epg":
            body = {"epg_listings": [dict(epg, title=base64.b64encode(epg["title"].encode()).decode())
                                     for epg in DATA["epg"].get(query.get("stream_id"), [])]}
        else:
            code = 400
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


server = ThreadingHTTPServer(("127.0.0.1", 8765), Handler)
if len(sys.argv) > 1:
    threading.Thread(target=server.serve_forever, daemon=True).start()
    sys.exit(subprocess.call(sys.argv[1:]))
server.serve_forever()
