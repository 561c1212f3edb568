#!/usr/bin/env bash
# Starts the server stand-in (stubs/com/quaveza/chirpnews/stub/server, ChirpNewsServer) on
# 127.0.0.1 from the command line and prints its base URL; runs until stopped.
#   scripts/server.sh [port]      (default 8080; 0 = any free port)
set -euo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
classes="$root/app/target/classes"
if [ ! -f "$classes/com/quaveza/chirpnews/stub/server/ChirpNewsServer.class" ]; then
  (cd "$root" && mvn -B -o -q compile -pl app -am)
fi
repo="${MAVEN_REPO:-$HOME/.m2/repository}"
exec java -cp "$classes:$repo/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar" \
  com.quaveza.chirpnews.stub.server.ChirpNewsServer "$@"
