#!/usr/bin/env bash
# Starts the app here: the API stand-in on 127.0.0.1, then the app under Robolectric (its host),
# pointed at the stand-in with a key pair set. Prints the first screen's texts and writes
# target/screenshot.png.  Usage: scripts/start.sh [port]
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-8808}"
python3 stubs/server/api_server.py "$port" &
server=$!
trap 'kill $server' EXIT
mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapi.base.url="http://127.0.0.1:$port/" -Dapi.key=local-key -Dapi.secret=local-secret
