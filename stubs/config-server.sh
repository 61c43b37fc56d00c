# Stand-in for the maker's remote config server: serves stubs/config/ over HTTP on this machine,
# config.json at the URL that R.string.unlimited_access names.
exec python3 -m http.server 8087 --bind 127.0.0.1 --directory "$(dirname "$0")/config"
